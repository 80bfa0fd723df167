/*
 * Drives the screen that confirms a money request to one or more recipients, optionally splitting
 * an amount with the user themself. Everything revolves around the shared selectedRecipients
 * LiveData: the totals and flags are derived from it, and the validation, removal, amount edits
 * and reset logic replace it or change its items. On creation, and again whenever setRecipients
 * gets a non-empty list, the recipients are checked against one of two backends chosen by a
 * feature flag. When the Intrepid flag is on, prepareRequest is used and confirmation goes through
 * confirmRequest and then loadReceipt. Otherwise validateRequests runs, and confirmation ends in a
 * receipt built on the device. Results reach the UI through LiveData fields and one-shot
 * SingleLiveEvent fields, with loadingState wrapping each backend call.
 */
package dk.lorbelio.p2p.ui.request

import app.action.AmountType
import app.action.BackendSystem
import app.action.RequestPaymentAction
import app.action.PaymentGroupType
import app.action.TransactionType
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import calculation.AmountSplitter
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.activity.activityList.helper.AvatarLoader
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.request.repository.RequestReceiptType
import dk.lorbelio.p2p.feature.request.repository.RequestRepository
import dk.lorbelio.p2p.feature.request.repository.model.ConfirmRequest
import dk.lorbelio.p2p.feature.request.repository.model.ConfirmRequestError
import dk.lorbelio.p2p.feature.request.repository.model.PrepareRequestError
import dk.lorbelio.p2p.feature.request.repository.model.PrepareRequestResult
import dk.lorbelio.p2p.feature.request.repository.model.PreparedRequestPayer
import dk.lorbelio.p2p.feature.request.repository.model.RequestPayer
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceipt
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceiptResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestValidationResult
import dk.lorbelio.p2p.feature.request.service.model.Payer
import dk.lorbelio.p2p.feature.request.service.model.RequestReceiptStatus
import dk.lorbelio.p2p.helper.AmountLimitChecker
import dk.lorbelio.p2p.service.model.GroupRequest
import dk.lorbelio.p2p.service.model.Request
import dk.lorbelio.p2p.service.model.SingleRequest
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.utils.DateAmountFormatter.str2BigDecimal
import util.exhaustive
import app.features.FeatureFlags
import kotlinx.coroutines.launch
import app.mvi.TrackingManager
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

class RequestConfirmViewModel(
    private val maxRequestAmount: BigDecimal,
    private val minRequestAmount: BigDecimal,
    private val requestRepository: RequestRepository,
    val selectedRecipients: NonNullLiveData<List<Recipient>>,
    val initialRequestAmount: NonNullLiveData<String>,
    private val features: FeatureFlags,
    private val limitsHelper: AmountLimitChecker,
    private val tracker: TrackingManager,
) : BaseViewModel() {

    val loadingState = MutableLiveData<Boolean>()
    val totalAmount = MediatorLiveData<BigDecimal>()
    val splitAmount = MediatorLiveData<BigDecimal>()
    val hasMobilePayUsers = MediatorLiveData<Boolean>()
    val validationErrorEvent = SingleLiveEvent<RequestValidationResult.Error>()
    val limitExceededEvent = SingleLiveEvent<AmountLimitChecker.LimitResult.Restricted>()
    val messageText = MutableLiveData<String>()
    val referenceText = MutableLiveData<String>()
    val receipt = MutableLiveData<RequestReceipt>()
    val confirmError = SingleLiveEvent<ConfirmRequestError>()
    private val genericEvent = SingleLiveEvent<Any>()
    val prepareError = SingleLiveEvent<PrepareRequestError>()
    val profilePictures = MutableLiveData<List<String>>()
    val recipientsChangedEvent = SingleLiveEvent<Unit?>()
    val resetEvent = SingleLiveEvent<Unit?>()
    /**
     * Split mode starts on only when the incoming recipients include the user themself.
     */
    val splitEnabled = NonNullLiveData(containsSelf(selectedRecipients.value))
    /**
     * True once the user has edited an amount by hand in split mode; while true, removals and
     * revalidation keep the amounts instead of splitting the initial amount equally again. Turning
     * split mode off always clears it.
     */
    val recipientsAmountsLinked = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(splitEnabled) { enabled ->
            if (!enabled) {
                value = false
            }
        }
    }

    /**
     * Reads false only while resetForm is firing its reset event and redistributing amounts.
     */
    var initialized = true
        private set

    /**
     * Generated once per view model and reused both for the Intrepid confirm call and for every
     * Payer entry built for the receipt.
     */
    private var requestId = UUID.randomUUID().toString()

    init {
        // The three mediators recompute whenever the list is replaced, but not when a Recipient's
        // amount is mutated in place, which is why updateRecipientAmount recomputes the totals
        // itself.
        totalAmount.addSource(selectedRecipients) { list ->
            totalAmount.value = sumRequestAmounts(list)
        }
        splitAmount.addSource(selectedRecipients) { list ->
            val filtered = list.filter { !it.isSelf() }
            splitAmount.value = sumRequestAmounts(filtered)
        }
        hasMobilePayUsers.addSource(selectedRecipients) {
            hasMobilePayUsers.value = hasMobilePayRecipient()
        }

        // With split mode the initial amount is shared out across all recipients; otherwise only
        // zero or out-of-range amounts are replaced by the initial amount. The result is only
        // validated here, and selectedRecipients changes only if validation succeeds.
        val initialRecipients = if (splitEnabled.value) {
            splitAmountsEqually(selectedRecipients.value)
        } else {
            applyInitialAmountIfNeeded(selectedRecipients.value)
        }
        if (features.isRequestSplitOnIntrepidEnabled()) {
            validateRecipients(initialRecipients, true)
        } else {
            validateRequest(initialRecipients, true)
        }
    }

    fun requestPayment() {
        // Any restricted recipient blocks the whole request, and nothing is tracked or sent in
        // that case.
        when (val limitResult = checkRecipientLimits()) {
            is AmountLimitChecker.LimitResult.Restricted -> {
                limitExceededEvent.value = limitResult
            }
            is AmountLimitChecker.LimitResult.Allowed -> {
                tracker.track(
                    RequestPaymentAction.ConfirmRequest(
                        resolveRequestType(),
                        computeAmountDifference(),
                        resolveGroupType(),
                        // true when at least one recipient is not a MobilePay user
                        selectedRecipients.value.any { !it.isMobilePayUser() && !it.isSelf() }
                    )
                )
                // The backend choice must match the one used for validation, since the two paths
                // build different payer and request models.
                if (features.isRequestSplitOnIntrepidEnabled()) {
                    makeIntrepidRequest()
                } else {
                    makeMainframeRequest()
                }
            }
        }.exhaustive
    }

    fun resetForm() {
        initialized = false
        tracker.track(RequestPaymentAction.Reset)
        // The reset event fires before split mode is reset, so observers see the event while the
        // old amounts are still in place.
        resetEvent.setValueOrClear()
        resetSplitMode()
        initialized = true
    }

    fun clearAmountAndRecipients() {
        initialRequestAmount.value = ""
        // The mediators then recompute totalAmount and splitAmount as zero from the empty list.
        selectedRecipients.value = emptyList()
    }

    fun resetAmounts() {
        // Every recipient, the user included, gets the full initial amount rather than a share of
        // it.
        selectedRecipients.value = selectedRecipients.value.map {
            val amount = str2BigDecimal(initialRequestAmount.value)
            it.copy(amount = amount)
        }
    }

    fun updateRecipientAmount(recipientToBeUpdated: Recipient, newAmount: BigDecimal) {
        // compareTo ignores scale, so changing 10 to 10.00 is not treated as an edit.
        if (recipientToBeUpdated.amount.compareTo(newAmount) != 0) {
            // The amount is changed on the existing Recipient object and the list itself is not
            // replaced, so mediators do not fire. Throws if no selected recipient has the same
            // contact.
            selectedRecipients.value
                .firstOrNull { it.contact == recipientToBeUpdated.contact }
                ?.apply { amount = newAmount }
                ?: throw IllegalStateException("Could not find recipientToBeUpdated in selectedRecipients.")

            totalAmount.value = sumRequestAmounts(selectedRecipients.value)
            if (splitEnabled.value) {
                // A manual edit in split mode locks the amounts so that later removals keep them
                // rather than splitting again.
                recipientsAmountsLinked.value = true
                splitAmount.value = sumRequestAmounts(selectedRecipients.value.filter { !it.isSelf() })
            }
        }
    }

    fun removeRecipient(recipient: Recipient) {

        val recipients = selectedRecipients.value.toMutableList()

        // Removal uses Recipient equality; if nothing matches, no state changes and no event
        // fires.
        if (recipients.remove(recipient)) {

            selectedRecipients.value =
                if (splitEnabled.value && recipientsAmountsLinked.value == false) {

                    splitAmountsEqually(recipients, true)

                } else {
                    recipients
                }

            // Tells the UI when no one who can receive the request through the app is left.
            if (!hasMobilePayRecipient()) {
                recipientsChangedEvent.setValueOrClear()
            }
        }
    }

    fun setRecipients(newRecipients: List<Recipient>) {

        val modifiedRecipients = if (splitEnabled.value) {
            // Losing the self recipient ends split mode, and every amount is reset to the initial
            // amount because the split shares no longer apply.
            if (!containsSelf(newRecipients)) {
                splitEnabled.value = false
                copyRecipientsWhere(newRecipients)
            } else {
                // Self is sorted last because false orders before true.
                newRecipients.sortedBy { it.isSelf() }
            }
        } else {
            // Outside split mode only amounts that are zero or outside the min and max are reset;
            // valid typed amounts are kept.
            copyRecipientsWhere(newRecipients) {
                isAmountOutOfRange(it.amount)
            }
        }

        // For a non-empty list selectedRecipients is only replaced after the asynchronous
        // validation succeeds; on error the previous selection stays.
        if (newRecipients.isNotEmpty()) {
            if (features.isRequestSplitOnIntrepidEnabled()) {
                validateRecipients(modifiedRecipients)
            } else {
                validateRequest(modifiedRecipients)
            }
        } else {
            splitEnabled.value = false
            selectedRecipients.value = newRecipients
        }
    }

    /**
     * The approval flag passed in is the inverse of the Intrepid feature flag.
     */
    fun checkLimitFor(amount: BigDecimal): AmountLimitChecker.LimitResult =
        limitsHelper.evaluateWithApproval(
            amount = amount,
            isApproved = !features.isRequestSplitOnIntrepidEnabled()
        )


    // region Validation logic

    private fun checkRecipientLimits(): AmountLimitChecker.LimitResult =
        selectedRecipients.value
            .asSequence()
            .filter { it.isMobilePayUser() && !it.isSelf() }
            .map { checkLimitFor(it.amount) }
            .firstOrNull { it is AmountLimitChecker.LimitResult.Restricted }
            ?: AmountLimitChecker.LimitResult.Allowed

    /**
     * The coroutine runs in viewModelScope, so it is cancelled with the view model. loadingState
     * is cleared on both the success and the error branch.
     */
    private fun validateRecipients(recipients: List<Recipient>, trackReceive: Boolean = false) {
        viewModelScope.launch {
            loadingState.value = true

            val result = requestRepository.prepareRequest(recipients)

            if (result is PrepareRequestResult.Success) {
                // Duplicate aliases in the backend response are collapsed, keeping the first.
                val payers = result.result
                    .distinctBy { it.alias }

                applyPayerResults(recipients, payers)

                if (trackReceive) {
                    tracker.track(RequestPaymentAction.ReceiveAmount(resolveRequestType()))
                }

                if (hasMobilePayRecipient() == false) {
                    recipientsChangedEvent.setValueOrClear()
                }

                // Pictures come from the full response, before duplicates are dropped.
                profilePictures.value = result.result.map { it.profilePictureId }

            } else if (result is PrepareRequestResult.Error) {
                prepareError.value = result.error
            }

            loadingState.value = false
        }
    }


    /**
     * Payers are matched back to the submitted recipients by formatted alias, so amounts the user
     * typed survive validation. Payers with no match get the initial amount. The double-bang
     * throws if any contact or alias is null.
     */
    private fun applyPayerResults(recipients: List<Recipient>, payers: List<PreparedRequestPayer>) {
        val mappedRecipients = recipients.associateBy { it.contact?.alias!!.formatted }

        val validatedRecipients = payers.toRecipients()
            .onEach {
                val recipient = mappedRecipients[it.contact?.alias!!.formatted]
                it.amount = if (recipient != null) {
                    recipient.amount
                } else {
                    str2BigDecimal(initialRequestAmount.value)
                }
            }

        // Split mode is derived again from the validated list, so it turns off if the backend
        // result has no self entry.
        splitEnabled.value = containsSelf(validatedRecipients)
        selectedRecipients.value = if (splitEnabled.value) {
            zeroRemovedContacts(validatedRecipients)
        } else {
            validatedRecipients
        }
    }

    private fun validateRequest(recipients: List<Recipient>, trackReceive: Boolean = false) {
        viewModelScope.launch {
            loadingState.value = true
            // Without amount validation, every non-self recipient with a non-negative amount is
            // sent, and out-of-range amounts are replaced by the initial amount first.
            val requests = recipients.toSingleRequests()
            val validationResult = requestRepository.validateRequests(requests)
            when (validationResult) {
                is RequestValidationResult.Success -> {
                    // attachRequestProfiles changes the Recipient objects it was given;
                    // toMutableList makes a new list but not new recipients.
                    val requestRecipients = validationResult.groupRequest.requests
                        .attachRequestProfiles(recipients.toMutableList())
                    splitEnabled.value = containsSelf(requestRecipients)
                    selectedRecipients.value = if (splitEnabled.value) {
                        zeroRemovedContacts(requestRecipients)
                    } else {
                        requestRecipients
                    }

                    if (trackReceive) {
                        tracker.track(RequestPaymentAction.ReceiveAmount(resolveRequestType()))
                    }

                    if (hasMobilePayRecipient() == false) {
                        recipientsChangedEvent.setValueOrClear()
                    }

                    profilePictures.value = validationResult.groupRequest.requests.map { it.profileId }
                }

                is RequestValidationResult.Error -> {
                    validationErrorEvent.value = validationResult
                }
            }.exhaustive
            loadingState.value = false
        }
    }

    // endregion

    // region Confirm logic

    private fun makeIntrepidRequest() {
        // On success loadingState stays true here and is cleared by getReceipt, so the spinner
        // covers both calls; only the error branch clears it here.
        viewModelScope.launch {
            loadingState.value = true

            // Only users of the app who are not the user themself become payers; each contact must
            // be a P2pContact or the cast throws.
            val confirmResult = requestRepository.confirmRequest(
                requestId,
                referenceText.value.orEmpty(),
                messageText.value.orEmpty(),
                selectedRecipients.value.toRequestPayers(),
            )

            when (confirmResult) {
                is ConfirmRequest.Success -> getReceipt(confirmResult.receiptId)
                is ConfirmRequest.Error -> {
                    loadingState.value = false
                    confirmError.value = confirmResult.error
                }
            }.exhaustive
        }
    }

    private fun getReceipt(receiptId: String) {
        viewModelScope.launch {
            when (val result = requestRepository.loadReceipt(receiptId)) {
                is RequestReceiptResult.Success -> {
                    tracker.track(
                        RequestPaymentAction.CompleteRequest(
                            paymentType = resolveRequestType(),
                            backendType = BackendSystem.Intrepid,
                            hasComment = !messageText.value.isNullOrEmpty(),
                            hasPicture = !referenceText.value.isNullOrEmpty()
                        )
                    )

                    // The user's own share, if in split mode, is appended to the payers returned
                    // with the receipt.
                    receipt.value = result.receipt.copy(
                        payers = result.receipt.payers + buildPayers()
                    )
                }

                is RequestReceiptResult.Error -> {
                    // A receipt failure is reported as a confirm error even though the request was
                    // already confirmed.
                    confirmError.value = ConfirmRequestError.UnknownError(result.serviceError)
                }
            }.exhaustive

            loadingState.value = false
        }
    }

    /**
     * Builds at most one entry, for the self recipient, from the stored profile, name and phone
     * number; without a self recipient the list is empty.
     */
    private fun buildPayers(): List<Payer> =
        AppPreferences.getInstance().let { preferences ->
            selectedRecipients.value
                .firstOrNull { it.isSelf() }
                ?.let { self ->
                    listOf(
                        Payer(
                            requestId = requestId,
                            alias = preferences.profileId.orEmpty(),
                            amount = self.amount,
                            userName = preferences.userName,
                            payerId = preferences.phoneNumber,
                            profilePictureId = preferences.profileId.orEmpty()
                        )
                    )
                }
                ?: emptyList()
        }

    private fun makeMainframeRequest() {

        viewModelScope.launch {

            loadingState.value = true

            // Self is excluded, and with validateAmount set only users of the app with
            // non-negative amounts are sent, with the amounts as entered.
            val requests = selectedRecipients
                .value
                .filter { !it.isSelf() }
                .toSingleRequests(true)

            val refId = referenceText.value.orEmpty()
            val message = messageText.value.orEmpty()

            when (
                val result =
                    requestRepository.validateRequestsForPayment(
                        requests,
                        refId,
                        message
                    )
            ) {
                is RequestValidationResult.Success -> {
                    // Reports whether a message and a reference were filled in on the page.
                    tracker.track(
                        RequestPaymentAction.CompleteRequest(
                            paymentType = resolveRequestType(),
                            backendType = BackendSystem.Mainframe,
                            hasComment = !messageText.value.isNullOrEmpty(),
                            hasPicture = !referenceText.value.isNullOrEmpty()
                        )
                    )
                    // On this path the receipt is built on the device from the validated group
                    // request instead of being loaded from the backend.
                    receipt.value = buildReceipt(result.groupRequest)
                }

                is RequestValidationResult.Error -> {
                    validationErrorEvent.value = result
                }
            }.exhaustive

            loadingState.value = false
        }
    }

    private fun buildReceipt(request: GroupRequest): RequestReceipt {
        // In split mode the requested amount excludes the user's own share; otherwise it is the
        // total of all counted recipients.
        val requestedAmount = getRequestedAmount()
        val requestPayers = buildPayersFromRequests(request.requests)
        val message = messageText.value.orEmpty()
        val refId = referenceText.value.orEmpty()
        // Created and Requester are fixed here because the receipt describes a request the user
        // has just made.
        val date = Date()
        val status = RequestReceiptStatus.Created
        val type = RequestReceiptType.Requester
        return RequestReceipt(
            "",
            "",
            requestedAmount,
            requestPayers,
            message,
            refId,
            date,
            status,
            type,
            null,
            null,
            "",
            "",
        )
    }

    private fun buildPayersFromRequests(requests: List<Request>): List<Payer> {
        // Requests are keyed by toAlias and looked up by the recipient's alias with country
        // prefix; recipients with no matching request are left out, and the self entry is appended
        // at the end.
        val requestMap = requests.associateBy { it.toAlias }
        return selectedRecipients.value
            .asSequence()
            .filter { requestMap[it.contact?.alias?.withCountryPrefix] != null }
            .mapNotNull { recipient ->
                requestMap[recipient.contact?.alias?.withCountryPrefix]?.let { request ->
                    Payer(
                        requestId = requestId,
                        alias = request.profileId,
                        amount = recipient.amount,
                        userName = request.toName,
                        payerId = request.toAlias,
                        profilePictureId = request.profileId
                    )
                }
            }
            .toList() + buildPayers()
    }

    // endregion

    // region Amount Helpers

    private fun sumRequestAmounts(recipients: List<Recipient>): BigDecimal =
        recipients.fold(BigDecimal.ZERO) { acc, recipient ->
            if (recipient.isSelf() || recipient.request?.isMobilePayUser == true) {
                // Only the self entry and recipients flagged as users of the app count. Example:
                // self 100, user 100, non-user 100 gives 200.
                acc + recipient.amount
            } else {
                acc
            }
        }

    /**
     * Builds the payer list sent to confirmRequest, one entry per non-self user of the app.
     */
    private fun List<Recipient>.toRequestPayers(): List<RequestPayer> =
        filter { !it.isSelf() && it.isMobilePayUser() }
            .map { recipient ->
                val contact = recipient.contact as Contact.P2pContact
                RequestPayer(
                    contactId = contact.id,
                    amount = recipient.amount,
                )
            }
            .toList()

    /**
     * validateAmount picks between validation mode, where out-of-range amounts are replaced by the
     * initial amount, and payment mode, where only users of the app are sent with their amounts
     * unchanged. Negative amounts are dropped in both modes.
     */
    private fun List<Recipient>.toSingleRequests(validateAmount: Boolean = false): List<SingleRequest> =
        asSequence()
            .filter {
                if (validateAmount) {
                    !it.isSelf() && it.isMobilePayUser() && it.amount >= BigDecimal.ZERO
                } else {
                    !it.isSelf() && it.amount >= BigDecimal.ZERO
                }
            }
            .map {
                SingleRequest().apply {
                    amount = if (!validateAmount && isAmountOutOfRange(it.amount)) {
                        str2BigDecimal(initialRequestAmount.value)
                    } else {
                        it.amount
                    }

                    // Throws if a recipient without a contact gets past the filter.
                    toAlias = it.contact!!.alias.withCountryPrefix
                }
            }
            .toList()

    /**
     * A non-empty id marks a payer known to the backend and yields a P2pContact, otherwise a
     * GenericContact; the same test sets the first Request flag. The amount given here is the
     * initial amount, and applyPayerResults overwrites it.
     */
    private fun List<PreparedRequestPayer>.toRecipients(): List<Recipient> =
        map {
            val contact = if (it.id.isNotEmpty()) {
                Contact.P2pContact(
                    id = it.id,
                    name = it.name,
                    alias = Alias(it.alias, AliasType.PrivatePayment)
                )
            } else {
                Contact.GenericContact(
                    id = it.id,
                    name = it.name,
                    alias = Alias(it.alias, AliasType.PrivatePayment)
                )
            }

            Recipient(
                contact = contact,
                amount = str2BigDecimal(initialRequestAmount.value),
                request = Request(
                    it.id.isNotEmpty(),
                    it.name,
                    "",
                    it.alias,
                    it.id
                )
            )
        }

    /**
     * Needs at least one non-self recipient, as last() throws on an empty list. Amounts are
     * compared with compareTo, so 50 and 50.00 count as Same.
     */
    private fun computeAmountDifference(): AmountType {
        val recipients = selectedRecipients.value.filter { !it.isSelf() }
        val amount = recipients.last().amount
        return if (recipients.all { amount.compareTo(it.amount) == 0 }) {
            AmountType.Same
        } else {
            AmountType.Variable
        }
    }

    private fun getRequestedAmount(): BigDecimal =
        if (splitEnabled.value) {
            splitAmount.value ?: BigDecimal.ZERO
        } else {
            totalAmount.value ?: BigDecimal.ZERO
        }

    /**
     * Linking is cleared first so that split amounts are spread equally again.
     */
    private fun resetSplitMode() {
        recipientsAmountsLinked.value = false
        selectedRecipients.value = splitAmountsEqually(selectedRecipients.value, true)
    }

    /**
     * While the amounts are not linked, the amount is split equally again. Otherwise
     * contacts that are not in the current selection get a zero amount and the
     * self recipient is sorted last. Contacts are compared with their equals function.
     */
    private fun zeroRemovedContacts(recipients: List<Recipient>): List<Recipient> {
        // Linking decides whether validation results keep the user's typed amounts.
        return if (recipientsAmountsLinked.value == false) {
            splitAmountsEqually(recipients, true)
        } else {
            val currentList = selectedRecipients.value.map { it.contact }
            val newList = recipients.map { it.contact }
            val removedContacts = newList.filter { contact ->
                !currentList.contains(contact)
            }
            recipients.map { recipient ->
                if (removedContacts.contains(recipient.contact)) {
                    // The zero is set on the existing Recipient object, not on a copy.
                    recipient.apply {
                        amount = BigDecimal.ZERO
                    }
                } else {
                    recipient
                }
            }.sortedBy { it.isSelf() }
        }
    }

    private fun applyInitialAmountIfNeeded(
        recipients: List<Recipient>,
        setInitialToAll: Boolean = false
    ): List<Recipient> =
        recipients.map { recipient ->
            if (isAmountOutOfRange(recipient.amount) ||
                setInitialToAll
            ) {
                recipient.copy(amount = str2BigDecimal(initialRequestAmount.value))
            } else {
                recipient
            }
        }

    /**
     * With the default filter every recipient gets the initial amount.
     */
    private fun copyRecipientsWhere(
        recipients: List<Recipient>,
        filter: (Recipient) -> Boolean = { true }
    ): List<Recipient> =
        recipients.map { recipient ->
            if (filter(recipient)) {
                recipient.copy(amount = str2BigDecimal(initialRequestAmount.value))
            } else {
                recipient
            }
        }

    /**
     * Example: with min 1 and max 5000, amounts 0, 0.5 and 6000 are out of range and 100 is not.
     * The explicit zero check only matters when the minimum is zero or below.
     */
    private fun isAmountOutOfRange(amount: BigDecimal): Boolean =
        amount < minRequestAmount ||
                amount > maxRequestAmount ||
                amount.compareTo(BigDecimal.ZERO) == 0

    private fun hasMobilePayRecipient(): Boolean =
        selectedRecipients.value.any { !it.isSelf() && it.isMobilePayUser() }

    private fun splitAmountsEqually(
        recipients: List<Recipient>,
        onlyMobilePayUsers: Boolean = false
    ): List<Recipient> {
        // With onlyMobilePayUsers set, only users of the app and self receive a share; other
        // recipients keep their amounts unchanged.
        val config = if (onlyMobilePayUsers) {
            recipients
                .filter { it.isMobilePayUser() || it.isSelf() }
        } else {
            recipients
        }

        val amount = str2BigDecimal(initialRequestAmount.value)
        val total = BigDecimal.valueOf(config.size.toLong())
        // One share is taken from the front of the list for each config member, in sorted order,
        // so self gets the last share. The check fails if shares are left over, and removeAt
        // throws if there are too few.
        val results = AmountSplitter.split(amount, total).toMutableList()
        return if (results.isEmpty()) {
            // With no shares to hand out, the recipients are only reordered, with self last.
            recipients.sortedBy { it.isSelf() }
        } else {
            recipients
                .sortedBy {
                    it.isSelf()
                }
                .map {
                    // Membership uses Recipient equality, so the sorted items must equal those in
                    // config.
                    if (config.contains(it)) {
                        it.copy(amount = results.removeAt(0))
                    } else {
                        it
                    }
                }
                .also { check(results.isEmpty()) }
        }
    }

    private fun containsSelf(recipients: List<Recipient>): Boolean =
        recipients.any { it.isSelf() }

    /**
     * Changes the given recipients in place and returns the same list. Recipients with no matching
     * request are left unchanged. The double-bang throws for a recipient without a contact.
     */
    private fun List<Request>.attachRequestProfiles(
        recipients: List<Recipient>
    ): List<Recipient> {
        val mapByAlias = this.associateBy { it.toAlias }
        recipients.forEach { recipient ->
            val alias = recipient.contact!!.alias.withCountryPrefix
            if (mapByAlias.containsKey(alias)) {
                recipient.request = mapByAlias[alias]

                // Only generic contacts get an avatar; for other contact types the request is
                // attached and the loop moves on to the next recipient.
                val genericContact = recipient.contact as? Contact.GenericContact
                    ?: return@forEach

                val profileId = mapByAlias[alias]?.profileId.orEmpty()

                recipient.contact = genericContact.copy(
                    imageUrl = AvatarLoader.buildPersonalUri(profileId)
                )
            }
        }
        return recipients
    }

    /**
     * Self counts toward the size, so self plus one other recipient is tracked as Group.
     */
    private fun resolveGroupType() =
        if (selectedRecipients.value.size > 1) PaymentGroupType.Group else PaymentGroupType.Single

    private fun resolveRequestType(): TransactionType =
        if (splitEnabled.value) TransactionType.Split else TransactionType.Request

    // endregion

    companion object
}
