/*
 * Drives a payment keypad screen: it builds an amount string one key at a time, holds the selected
 * recipients, and switches between a send mode and a request mode. Key presses go through
 * handleTextButtonClick into the moneyAmount holder. Recipient changes and "done" presses run a
 * validation path chosen by the current UiState. Validation checks the parsed amount with
 * AmountLimitChecker, then opens a contact picker, emits a limit error, or pushes a recipient or
 * refresh event through buffered channels exposed as flows. The mode in state feeds the
 * control-button flow and the capsule state, and toast callbacks go either to the toast repository
 * or to AppPreferences.
 */
package dk.lorbelio.p2p.feature.home

import app.action.KeypadAction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.design.screen.home.CapsuleData
import com.galbeto.design.screen.home.ControlButtonsData
import com.galbeto.design.screen.home.ControlButtonsData.ControlButtonsSelection
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastRepository
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastActionType
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastData
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastType
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.livedata.asStateFlow
import dk.lorbelio.p2p.feature.base.livedata.mapAsStateFlow
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.helper.AmountLimitChecker
import dk.lorbelio.p2p.helper.model.SendUriModel
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.ui.utils.avatar.initials.InitialsExtractor
import dk.lorbelio.p2p.ui.utils.avatar.user.UserAvatarSource
import dk.lorbelio.p2p.ui.utils.bitmaps.BitmapFlowSource
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
import app.features.FeatureFlags
import java.math.BigDecimal
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.mvi.TrackingManager
import timber.log.Timber

/**
 * The recipient and amount holders are passed in rather than created here, so their current values
 * are the state this view model reads and replaces. maxAmountLength caps only the digits typed
 * before a comma.
 */
class HomeFragmentViewModel(
    private val userImage: UserAvatarSource,
    private val initialAvatarInitials: InitialsExtractor,
    sendUriModel: MutableLiveData<SendUriModel>,
    private val selectedRecipients: NonNullLiveData<List<Recipient>>,
    private val moneyAmount: NonNullLiveData<String>,
    private val imageBitmapLoader: BitmapFlowSource,
    private val limitsHelper: AmountLimitChecker,
    private val features: FeatureFlags,
    private val maxAmountLength: Int,
    private val tracker: TrackingManager,
    private val toastsRepository: ToastRepository,
    private val persistentState: AppPreferences
) : BaseViewModel() {

    private companion object

    /**
     * Starts in SendMode. Every mode-dependent branch reads state.value at the moment it runs, not
     * a stored copy.
     */
    private val state = MutableStateFlow<UiState>(UiState.SendMode)

    /**
     * Each one-shot event uses a buffered Channel read through receiveAsFlow. An event sent while
     * nobody collects waits in the buffer instead of being dropped, and each event reaches only
     * one collector.
     */
    private val recipientChannel = Channel<Recipient>(Channel.BUFFERED)
    private val recipientListChannel = Channel<List<Recipient>>(Channel.BUFFERED)
    private val selectedRecipientsChannel = Channel<List<Recipient>>(Channel.BUFFERED)
    private val refreshChannel = Channel<Unit>(Channel.BUFFERED)
    private val errorChannel = Channel<AmountLimitChecker.LimitResult.Restricted>(Channel.BUFFERED)

    /**
     * This has no replay and no buffer. An emit with no subscriber is dropped, and with
     * subscribers it suspends until they have received it, which is why callers emit from a
     * launched coroutine.
     */
    val submitEvents: MutableSharedFlow<Unit> = MutableSharedFlow()

    val sendUriModelState: MutableLiveData<SendUriModel> = sendUriModel

    /**
     * Emits the first selected recipient, with its amount set, after a send validation or a
     * send-URI validation passes.
     */
    val recipient: Flow<Recipient> = recipientChannel.receiveAsFlow()

    /**
     * Emits the current selection when the picker is opened in request mode.
     */
    val selectedRecipient: Flow<List<Recipient>> = selectedRecipientsChannel.receiveAsFlow()

    /**
     * Fires after the request path has written the typed amount into every selected recipient.
     */
    val refreshEvent: Flow<Unit> = refreshChannel.receiveAsFlow()

    /**
     * Emits the current selection when the picker is opened in send mode.
     */
    val toAddressBook: Flow<List<Recipient>> = recipientListChannel.receiveAsFlow()

    /**
     * SendMode maps to IdleSelection and RequestMode maps to ActiveSelection.
     */
    val displayStateFlow: Flow<ControlButtonsData> = state.map {
        if (it == UiState.SendMode) {
            ControlButtonsData(selection = ControlButtonsSelection.IdleSelection)
        } else {
            ControlButtonsData(selection = ControlButtonsSelection.ActiveSelection)
        }
    }

    /**
     * Recomputed from selectedRecipients. The mode is read from state.value inside the mapping and
     * is not observed, so isSend reflects the mode at the time the list last changed. Recipients
     * without a contact are dropped by mapNotNull.
     */
    val contactsPickerState: StateFlow<CapsuleData> = selectedRecipients.mapAsStateFlow(
        viewModelScope
    ) {
        val isActive = state.value == UiState.SendMode
        val contactData =
            it.mapNotNull { recipient -> recipient.contact }.map { contact -> toAvatarItem(contact) }
        return@mapAsStateFlow CapsuleData(isSend = isActive, contactData)
    }

    val error: Flow<AmountLimitChecker.LimitResult.Restricted> = errorChannel.receiveAsFlow()

    val moneyAmountText: StateFlow<String> = moneyAmount.asStateFlow(viewModelScope)

    /**
     * applySendUriModel sets the mode, amount and recipient synchronously before
     * validateFromSendUri launches, so the validation sees the prefilled values.
     */
    init {
        sendUriModel.value?.let { sendUri ->
            applySendUriModel(sendUri)
            validateFromSendUri()
        }
    }

    fun onClearRecipients() {
        tracker.track(KeypadAction.Done)
        selectedRecipients.value = listOf()
    }

    /**
     * The new list is always stored. Validation runs only when the list is non-empty and some
     * amount has been typed; an empty amount string skips it.
     */
    fun onRecipientsChanged(recipients: List<Recipient>) {
        selectedRecipients.value = recipients
        if (recipients.isNotEmpty() && moneyAmount.value.length > 0) {
            when (state.value) {
                is UiState.SendMode -> validateSendAmountAndRecipient()
                is UiState.RequestMode -> validateRecipientsAndRequestAmount()
            }
        }
    }

    /**
     * The mode decides which channel carries the selection: request mode uses
     * selectedRecipientsChannel, and send mode uses recipientListChannel. Sending is launched
     * because it may suspend if a buffer is full.
     */
    private fun openContactPicker() {
        viewModelScope.launch {
            when (state.value) {
                is UiState.RequestMode ->
                    selectedRecipientsChannel.send(selectedRecipients.value)
                is UiState.SendMode ->
                    recipientListChannel.send(selectedRecipients.value)
            }
        }
    }

    /**
     * The tracked flag records whether an amount was entered, but validation runs either way. With
     * an empty list it opens the contact picker.
     */
    fun onAmountInputDone() {
        tracker.track(KeypadAction.TapNextInKeypad(moneyAmount.value.length > 0))
        when (state.value) {
            is UiState.SendMode -> validateSendAmountAndRecipient()
            is UiState.RequestMode -> validateRecipientsAndRequestAmount()
        }
    }

    fun onMoneyAmountTextUpdated(number: Char) {
        viewModelScope.launch {
            handleTextButtonClick(number)
        }
    }

    /**
     * A press in send mode validates. From request mode it only switches to send mode and emits a
     * submit event; it does no validation.
     */
    fun onSendClicked() {
        when (state.value) {
            UiState.SendMode -> {
                tracker.track(KeypadAction.Clear)
                validateSendAmountAndRecipient()
            }
            else -> {
                state.value = UiState.SendMode
                tracker.track(KeypadAction.Back)
                viewModelScope.launch {
                    emitToSharedFlow(submitEvents, Unit)
                }
            }
        }
    }

    fun onAddRecipientClicked() {
        openContactPicker()
    }

    /**
     * Mirrors onSendClicked: a press in request mode validates, and from send mode it switches to
     * request mode and emits a submit event.
     */
    fun onRequestClicked() {
        when (state.value) {
            UiState.RequestMode -> {
                tracker.track(KeypadAction.Clear)
                validateRecipientsAndRequestAmount()
            }
            else -> {
                state.value = UiState.RequestMode
                tracker.track(KeypadAction.Search)
                viewModelScope.launch {
                    emitToSharedFlow(submitEvents, Unit)
                }
            }
        }
    }

    /**
     * dropLast on an empty string returns an empty string, so backspace on an empty amount changes
     * nothing. Deleting the comma from "12," leaves "12".
     */
    fun onBackspaceClicked() {
        viewModelScope.launch {
            moneyAmount.value = moneyAmount.value.dropLast(1)
        }
    }

    fun onInfoClicked() {
        tracker.track(KeypadAction.Submit)
    }

    /**
     * Box contacts get initials from the display name and use the box placeholder both while the
     * logo loads and on failure.
     */
    private fun toBoxAvatarItem(contact: Contact.BoxContact): CapsuleData.Contact {
        val nameInitials = initialAvatarInitials.extractInitials(contact.displayName)
        return CapsuleData.Contact(
            initials = nameInitials,
            name = contact.displayName,
            logo = imageBitmapLoader.getFlow(
                contact.avatarUrl(),
                R.drawable.ic_box_logo_placeholder,
                R.drawable.ic_box_logo_placeholder
            )
        )
    }

    /**
     * Generic contacts never get initials. Every branch builds the same shape, with the
     * placeholder picked by avatarPlaceholderFor. Because both whens are exhaustive expressions, a
     * new AliasType must be handled here and there.
     */
    private fun toGenericAvatarItem(contact: Contact.GenericContact): CapsuleData.Contact {
        return when (contact.alias.aliasType) {
            AliasType.PrivatePayment -> {
                CapsuleData.Contact(
                    initials = "",
                    name = contact.displayName,
                    logo = imageBitmapLoader.getFlow(
                        contact.imageUrl,
                        avatarPlaceholderFor(contact.alias.aliasType),
                        avatarPlaceholderFor(contact.alias.aliasType)
                    )
                )
            }
            AliasType.Box -> CapsuleData.Contact(
                initials = "",
                name = contact.displayName,
                logo = imageBitmapLoader.getFlow(
                    contact.imageUrl,
                    avatarPlaceholderFor(contact.alias.aliasType),
                    avatarPlaceholderFor(contact.alias.aliasType)
                )
            )
            AliasType.MyShop -> CapsuleData.Contact(
                initials = "",
                name = contact.displayName,
                logo = imageBitmapLoader.getFlow(
                    contact.imageUrl,
                    avatarPlaceholderFor(contact.alias.aliasType),
                    avatarPlaceholderFor(contact.alias.aliasType)
                )
            )
            AliasType.Unknown -> CapsuleData.Contact(
                initials = "",
                name = contact.displayName,
                logo = imageBitmapLoader.getFlow(
                    contact.imageUrl,
                    avatarPlaceholderFor(contact.alias.aliasType),
                    avatarPlaceholderFor(contact.alias.aliasType)
                )
            )
        }
    }

    private fun toMyShopAvatarItem(contact: Contact.MyShopContact): CapsuleData.Contact {
        val nameInitials = initialAvatarInitials.extractInitials(contact.displayName)
        return CapsuleData.Contact(
            initials = nameInitials,
            name = contact.displayName,
            logo = imageBitmapLoader.getFlow(
                contact.avatarUrl(),
                R.drawable.ic_merchant_logo_placeholder,
                R.drawable.ic_merchant_logo_placeholder
            )
        )
    }

    /**
     * Passing null for both placeholders leaves P2P avatars without a drawable fallback; the
     * extracted initials are filled in.
     */
    private fun toP2pAvatarItem(contact: Contact.P2pContact): CapsuleData.Contact {
        val nameInitials = initialAvatarInitials.extractInitials(contact.displayName)
        return CapsuleData.Contact(
            initials = nameInitials,
            name = contact.displayName,
            logo = imageBitmapLoader.getFlow(
                contact.avatarUrl(),
                null,
                null
            )
        )
    }

    /**
     * As an exhaustive when expression, this fails to compile until any new Contact subtype is
     * given a branch.
     */
    private fun toAvatarItem(contact: Contact): CapsuleData.Contact {
        return when (contact) {
            is Contact.P2pContact -> toP2pAvatarItem(contact)
            is Contact.MyShopContact -> toMyShopAvatarItem(contact)
            is Contact.BoxContact -> toBoxAvatarItem(contact)
            is Contact.GenericContact -> toGenericAvatarItem(contact)
        }
    }

    /**
     * Uses the plain amount check, not the approval-aware one. A Restricted result is ignored with
     * no error event. On Allowed, the amount is set on the list's own first element without
     * assigning a new list to selectedRecipients, and only that element is emitted.
     */
    private fun validateFromSendUri() {
        viewModelScope.launch {
            if (selectedRecipients.value.isNotEmpty()) {
                when (checkRequestLimit()) {
                    is AmountLimitChecker.LimitResult.Restricted -> Unit
                    is AmountLimitChecker.LimitResult.Allowed -> {
                        val recipient = selectedRecipients.value.first()
                        val amount = Formatter.str2BigDecimal(moneyAmount.value)
                        recipient.amount = amount
                        recipientChannel.send(recipient)
                    }
                }
            }
        }
    }

    /**
     * A lone self recipient or an empty list sends the user back to the picker. Otherwise every
     * recipient gets a copy carrying the full typed amount, not a share of it. Two recipients at
     * "100" each get 100. The list is then reassigned so observers see the copies, and a refresh
     * event follows.
     */
    private fun validateRecipientsAndRequestAmount() {
        viewModelScope.launch {
            if (isSingleSelfRecipient()) {
                openContactPicker()
            } else {
                if (selectedRecipients.value.isEmpty()) {
                    openContactPicker()
                } else {
                    when (val limitResult = checkSendLimit()) {
                        is AmountLimitChecker.LimitResult.Restricted -> {
                            errorChannel.send(limitResult)
                        }
                        is AmountLimitChecker.LimitResult.Allowed -> {
                            selectedRecipients.value = selectedRecipients.value.map { recipient ->
                                return@map recipient.copy(
                                    amount = Formatter.str2BigDecimal(
                                        moneyAmount.value
                                    )
                                )
                            }
                            refreshChannel.send(Unit)
                        }
                    }
                }
            }
        }
    }

    /**
     * isApproved is the inverse of the flag. With isRequestSplitOnIntrepidEnabled on, the amount is
     * evaluated as a non-request.
     */
    private fun checkSendLimit(): AmountLimitChecker.LimitResult {
        return limitsHelper.evaluateWithApproval(
            amount = Formatter.str2BigDecimal(moneyAmount.value),
            isApproved = !features.isRequestSplitOnIntrepidEnabled()
        )
    }

    /**
     * Parses the current text at call time and passes no approval flag. Despite its name, it is
     * the check used by the send path and the send-URI path.
     */
    private fun checkRequestLimit(): AmountLimitChecker.LimitResult {
        return limitsHelper.evaluateAmount(amount = Formatter.str2BigDecimal(moneyAmount.value))
    }

    /**
     * Both private payment and unknown aliases fall back to the generic no-avatar drawable.
     */
    private fun avatarPlaceholderFor(type: AliasType): Int {
        return when (type) {
            AliasType.PrivatePayment -> R.drawable.ic_no_avatar
            AliasType.Unknown -> R.drawable.ic_no_avatar
            AliasType.Box -> R.drawable.ic_box_logo_placeholder
            AliasType.MyShop -> R.drawable.ic_merchant_logo_placeholder
        }
    }

    /**
     * Traced: "" plus ',' gives "0,"; "12" plus ',' gives "12,"; "12," plus '5' gives "12,5";
     * "12,5" plus '0' gives "12,50"; a further key is ignored. The comma branch is checked before
     * the length cap, so a comma and two decimals can still follow an integer part already at
     * maxAmountLength. With a cap of 5, "12345" plus '6' is ignored.
     */
    private fun handleTextButtonClick(input: Char) {
        viewModelScope.launch {
            val currentAmount = moneyAmount.value
            when {
                // Only one comma is allowed; an empty amount becomes "0,"
                input == ',' -> {
                    if (currentAmount.contains(',').not() && currentAmount.isNotEmpty()) {
                        moneyAmount.value = "$currentAmount,"
                    } else if (currentAmount.isEmpty()) {
                        moneyAmount.value = "0,"
                    }
                }
                // After the comma at most two digits are appended
                currentAmount.contains(',') -> {
                    // A comma at lastIndex - 1 means exactly one digit follows it, so a second
                    // decimal is accepted and a third is not.
                    if (currentAmount.endsWith(',') || currentAmount.lastIndexOf(',') == currentAmount.lastIndex - 1) {
                        moneyAmount.value = "$currentAmount$input"
                    }
                }
                currentAmount.length < maxAmountLength -> {
                    // A lone "0" is replaced rather than extended, so "0" plus '7' gives "7" and
                    // "0" plus '0' stays "0". "0," is not affected because it takes the comma
                    // branch.
                    if (currentAmount == "0") {
                        moneyAmount.value = "$input"
                    } else {
                        moneyAmount.value = "$currentAmount$input"
                    }
                }
            }
        }
    }

    /**
     * Always forces SendMode. An amount of zero or below leaves the text empty, while the
     * Recipient still carries the raw model amount. A recipient is created only when the alias
     * type is known; otherwise the selection is cleared.
     */
    private fun applySendUriModel(model: SendUriModel) {
        state.value = UiState.SendMode
        moneyAmount.value = if (model.amount > BigDecimal.ZERO) Formatter.formatAmount(model.amount) else ""
        selectedRecipients.value =
            if (model.alias.aliasType != AliasType.Unknown) {
                listOf(
                    Recipient(
                        Contact.GenericContact("", model.alias.formatted, model.alias),
                        model.amount,
                        null
                    )
                )
            } else {
                listOf()
            }
    }

    /**
     * True only for exactly one recipient who is self; a self recipient among several does not
     * count.
     */
    private fun isSingleSelfRecipient(): Boolean {
        return selectedRecipients.value.size == 1 && selectedRecipients.value.first().isSelf()
    }

    /**
     * Only the first recipient is used, and any others are ignored. Its amount is assigned in
     * place on the element inside the current list, and that same object is emitted.
     */
    private fun validateSendAmountAndRecipient() {
        viewModelScope.launch {
            if (selectedRecipients.value.isEmpty()) {
                openContactPicker()
            } else {
                when (val limitResult = checkRequestLimit()) {
                    is AmountLimitChecker.LimitResult.Restricted -> {
                        errorChannel.send(limitResult)
                    }
                    is AmountLimitChecker.LimitResult.Allowed -> {
                        val recipient = selectedRecipients.value.first()
                        val amount = Formatter.str2BigDecimal(moneyAmount.value)
                        recipient.amount = amount
                        recipientChannel.send(recipient)
                    }
                }
            }
        }
    }

    /**
     * Any Exception from the repository is logged and swallowed, so callers never learn that the
     * action failed.
     */
    private fun onToastAction(id: String, actionType: ToastActionType) {
        viewModelScope.launch {
            try {
                toastsRepository.performToastAction(id, actionType)
            } catch (e: Exception) {
                Timber.e(e, "Error when interacting with toast")
            }
        }
    }

    /**
     * Terms toasts are handled only by clearing stored terms data and never reach the repository.
     * Every other type is acknowledged through it.
     */
    fun onToastAcknowledged(data: ToastData) {
        when (data.toastType) {
            ToastType.Terms -> {
                persistentState.clearTermsData()
            }
            else -> onToastAction(data.id, ToastActionType.Acknowledge)
        }
    }

    /**
     * Same split as onToastAcknowledged, but non-terms toasts report Close instead of Acknowledge.
     */
    fun onToastClosed(data: ToastData) {
        when (data.toastType) {
            ToastType.Terms -> {
                persistentState.clearTermsData()
            }
            else -> onToastAction(data.id, ToastActionType.Close)
        }
    }

    /**
     * Both modes are singleton objects, so the equality checks against them compare one shared
     * instance.
     */
    sealed class UiState {
        object SendMode : UiState()
        object RequestMode : UiState()
    }
}
