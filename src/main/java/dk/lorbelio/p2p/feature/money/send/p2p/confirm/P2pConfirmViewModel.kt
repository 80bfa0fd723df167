/*
 * Drives the confirmation screen of a person-to-person money transfer. On construction it asks the
 * repository to validate the transfer and stores the returned card checksum, SendMoney data and
 * alias in LiveData. When startPayment is called, a feature flag picks the backend. The Intrepid
 * path submits the payment and then fetches the receipt by its payment id. The mainframe path
 * submits with the contact alias and card checksum and builds the receipt locally from the
 * returned SendMoney. Every outcome reaches the screen through LiveData: receipt and loading state
 * persist, while errors and navigation go out once through SingleLiveEvent streams. One requestId
 * is shared by validation and submission.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.BackendSystem
import app.action.PaymentConfirmationState
import app.action.PaymentInstrument
import app.features.FeatureFlags
import app.mvi.TrackingManager
import util.consume
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.qachee.CacheManager
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.gifts.money.model.MoneyGiftConfiguration
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.CardData
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pPayment
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.FavoriteContacts
import dk.lorbelio.p2p.service.model.SendMoney
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.ui.request.Recipient
import kotlinx.coroutines.launch
import timber.log.Timber
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

class P2pConfirmViewModel(
    private val sendAmount: BigDecimal,
    private val recipient: Recipient?,
    private val tracker: TrackingManager,
    private val p2pRepository: P2pPaymentRepository,
    private val features: FeatureFlags,
    private val countryHelper: RegionConfig,
    private val userAlias: Alias,
) :
    BaseViewModel() {

    /**
     * Filled from the validation result's defaultCardCheckSum and passed to the mainframe
     * submission; it is empty until validation succeeds.
     */
    val cardCheckSum = MutableLiveData<String>()
    val amount = MutableLiveData<BigDecimal>()
    val message = MutableLiveData<String>()
    val imageId = MutableLiveData<String>()
    val reference = MutableLiveData<String>()
    val paymentSourceId = MutableLiveData<String>()
    /**
     * Set by a successful validation and overwritten by a PaymentApiStatusError; its id becomes
     * the receiptId of the next P2pPayment built.
     */
    val sendMoneyResult = MutableLiveData<SendMoney>()
    /**
     * Holds the receiverId returned by a successful validation.
     */
    private var note: String? = null

    /**
     * Forces the JVM getter name to getIsLoading instead of the isLoading() name Kotlin would give
     * an "is"-prefixed property.
     */
    @get:JvmName("getIsLoading")
    val isLoading = MutableLiveData<Boolean>()
    @get:JvmName("getIsVisible")
    val isVisible = MutableLiveData(features.isMoneyGiftsShortcutEnabled())
    /**
     * One-shot outcomes of validation, submission and receipt lookup, as SendState values.
     */
    val events = SingleLiveEvent<SendState>()
    val missingAccountEvent = SingleLiveEvent<Any?>()
    val smsPromptData = SingleLiveEvent<SmsPromptData>()
    val receipt = MutableLiveData<P2pReceipt>()
    val giftConfiguration = SingleLiveEvent<MoneyGiftConfiguration>()
    val personalLogoData = SingleLiveEvent<PersonalLogoData>()

    /**
     * Null when there is no recipient or the recipient has no contact; the mainframe submission
     * and the personal logo both need it.
     */
    val contact = recipient?.contact

    internal val validationErrors = SingleLiveEvent<P2pConfirmState.Failure>()
    internal val p2pContactResult = SingleLiveEvent<Contact.P2pContact>()
    val alias = MutableLiveData<Alias>()
    /**
     * Sent both with validation and inside every built P2pPayment, so the two calls carry the same
     * id until regenerateRequestId replaces it.
     */
    private var requestId: String = UUID.randomUUID().toString()

    /**
     * This block must stay below every property declaration: Kotlin runs initializers in textual
     * order, and validatePayment touches isLoading, requestId and the result LiveData.
     */
    init {
        validatePayment()
    }

    private fun invalidateFavoriteContacts() {
        // Drops the cached favourite contacts after a completed payment, so the next read has to
        // reload them.
        CacheManager.getInstance().remove(FavoriteContacts::class.java)
    }

    private fun regenerateRequestId() {
        requestId = UUID.randomUUID().toString()
    }

    /**
     * Snapshots the current LiveData values. Missing receipt and source ids become empty strings,
     * reference and imageId may stay null, and the amount is always the constructor's sendAmount
     * rather than the amount LiveData.
     */
    private fun buildP2pPayment(): P2pPayment =
        P2pPayment(
            receiptId = (sendMoneyResult.value?.id).orEmpty(),
            paymentSourceId = (paymentSourceId.value).orEmpty(),
            amount = sendAmount,
            currencyCode = countryHelper.sgCurrencyCode,
            requestId = requestId,
            countryCode = countryHelper.sgCountryCode,
            message = message.value.orEmpty(),
            reference = reference.value,
            imageId = imageId.value
        )

    private fun handlePaymentAlreadyMadeError(paymentState: PaymentState.Error.PaymentAlreadyMadeError) {
        showReceipt(paymentState.sendMoney)
    }

    private fun handleCardError(paymentState: PaymentState.Error.CardError) {
        val error = paymentState.throwable
        // Passes the backend exception on as CardErrorMainframe.
        events.value = SendState.CardErrorMainframe(error as DbBackendException)
    }

    private fun handleFailure(paymentState: PaymentState.Error) {
        // The loading flag stays on only for the Loading error, which asks for reauthorization;
        // every other error clears it.
        isLoading.value = paymentState is PaymentState.Error.Loading
        when (paymentState) {
            is PaymentState.Error.PaymentAlreadyMadeError ->
                handlePaymentAlreadyMadeError(paymentState)
            is PaymentState.Error.PaymentApiStatusError -> {
                // Keeps the returned SendMoney, so its id becomes the receiptId of the next
                // buildP2pPayment.
                sendMoneyResult.value = paymentState.sendMoney
                events.value = SendState.GenericServiceError(paymentState.throwable.toServiceError())
            }
            is PaymentState.Error.CardError -> handleCardError(paymentState)
            // Error states map to differently named UI states: Cancelled becomes Completed,
            // Dismissed becomes Closed, Idle becomes Cancelled and Loading becomes ReauthorizePayment.
            PaymentState.Error.Cancelled -> {
                events.value = SendState.Completed
            }
            PaymentState.Error.Dismissed -> {
                events.value = SendState.Closed
            }
            PaymentState.Error.Idle -> {
                events.value = SendState.Cancelled
            }
            is PaymentState.Error.GenericError -> {
                events.value = SendState.GenericServiceError(paymentState.throwable.toServiceError())
            }
            PaymentState.Error.Loading -> {
                events.value =
                    SendState.ReauthorizePayment
            }
        }.consume()
    }

    /**
     * Handles the mainframe result. Success clears loading, tracks the completion as a mainframe
     * card payment and shows a receipt built from the SendMoney; errors go to handleFailure.
     */
    private fun handleMakePaymentResult(it: PaymentState) {
        when (it) {
            is PaymentState.Success -> {
                isLoading.value = false
                tracker.track(
                    PaymentConfirmationState.CompletePayment(
                        paymentSourceType = PaymentInstrument.Card,
                        backendType = BackendSystem.Mainframe
                    )
                )
                showReceipt(it.sendMoney)
            }
            is PaymentState.Error -> handleFailure(it)
        }.consume()
    }

    /**
     * Translates each PaymentResult error into one SendState. Most errors pass their ServiceError
     * through; SenderLimitsReached becomes ShowLimits, HighRiskActionError becomes
     * ReauthorizePayment, and Fraud becomes ParticipantNotFound with no error attached. Callers
     * clear isLoading first.
     */
    private fun handleValidationFailure(it: PaymentResult.Error) {
        when (it) {
            is PaymentResult.Error.SenderLimitsReached -> events.value = SendState.ShowLimits
            is PaymentResult.Error.ReceiverYearlyLimitsReached ->
                events.value = SendState.ReceiverLimitsReachedError(it.serviceError)
            is PaymentResult.Error.HighRiskActionError -> events.value = SendState.ReauthorizePayment
            is PaymentResult.Error.GenericError ->
                events.value = SendState.GenericServiceError(it.serviceError)
            is PaymentResult.Error.WrongReceiverSetup ->
                events.value = SendState.WrongReceiverSetup(it.serviceError)
            is PaymentResult.Error.SenderAndReceiverAreTheSame ->
                events.value = SendState.SenderAndReceiverAreTheSame(it.serviceError)
            is PaymentResult.Error.SenderAndReceiverFromDifferentCountries ->
                events.value = SendState.SenderAndReceiverFromDifferentCountries(it.serviceError)
            is PaymentResult.Error.ContactSupportOrVerifyPaymentDetails ->
                events.value = SendState.ContactSupportOrVerifyPaymentDetails(it.serviceError)
            is PaymentResult.Error.CardBlockedOrInsufficientFunds ->
                events.value = SendState.CardBlockedOrInsufficientFunds(it.serviceError)
            is PaymentResult.Error.CardExpired ->
                events.value = SendState.CardExpired(it.serviceError)
            is PaymentResult.Error.CardError ->
                events.value = SendState.CardError(it.serviceError)
            is PaymentResult.Error.PaymentSourceBlocked ->
                events.value = SendState.PaymentSourceBlocked(it.serviceError)
            is PaymentResult.Error.ContactSupport ->
                events.value = SendState.ContactSupport(it.serviceError)
            is PaymentResult.Error.WrongProvidedInformation ->
                events.value = SendState.WrongProvidedInformation(it.serviceError)
            is PaymentResult.Error.ParticipantBlocked ->
                events.value = SendState.ParticipantBlocked(it.serviceError)
            is PaymentResult.Error.Fraud ->
                events.value = SendState.ParticipantNotFound
            is PaymentResult.Error.UnknownError ->
                events.value = SendState.GenericServiceError(it.serviceError)
        }.consume()
    }

    /**
     * On success the receipt is fetched before the completion is tracked, because getReceipt
     * suspends until the lookup returns. getReceipt also clears the loading flag.
     */
    private fun makePaymentIntrepid() {
        viewModelScope.launch {
            when (val result = p2pRepository.submitPayment(buildP2pPayment())) {
                is PaymentResult.Success -> {
                    getReceipt(result.paymentId)
                    tracker.track(
                        PaymentConfirmationState.CompletePayment(
                            paymentSourceType = PaymentInstrument.Card,
                            backendType = BackendSystem.Intrepid
                        )
                    )
                }
                is PaymentResult.Error -> {
                    isLoading.value = false
                    handleValidationFailure(result)
                }
            }
        }
    }

    private fun makePaymentMainframe() {
        viewModelScope.launch {
            // Without a contact there is no alias to address the payment to, so the backend is not
            // called; a generic error is emitted instead.
            if (contact == null) {
                Timber.w("Contact is null, could not make p2p mainframe payment")
                events.value = SendState.GenericServiceError(
                    IllegalArgumentException(
                        "Contact is null, could not make p2p mainframe payment"
                    ).toServiceError()
                )
                return@launch
            }

            // Sends the country-prefixed alias and the checksum from validation. The checksum is
            // an empty string if validation has not succeeded.
            val result = p2pRepository.submitPaymentWithReference(
                buildP2pPayment(),
                contact.alias.withCountryPrefix,
                cardCheckSum.value.orEmpty()
            )

            handleMakePaymentResult(result)
        }
    }

    /**
     * Builds the receipt locally with the current time as its timestamp. For example, a Finnish
     * region with reasonCode 22 gives MissingAccount, while the same code in another region gives
     * Sender. The region check reads RegionConfig.getInstance(), not the injected countryHelper.
     */
    private fun showReceipt(money: SendMoney) {
        // reason code 22 marks a receiver without an account
        val receiptType =
            if (RegionConfig.getInstance().isFinnish && money.reasonCode == 22) {
                P2pReceiptType.MissingAccount
            } else {
                P2pReceiptType.Sender
            }
        // isA2A is true only when TransactionRules.hasBothValues accepts both the debit account
        // type and the account. cardName is left empty and accountData is null.
        receipt.value = P2pReceipt(
            id = money.id,
            amount = money.amountWithDrawnFromCard,
            currency = countryHelper.sgCurrencyCode,
            timestamp = Date(),
            reference = reference.value,
            message = message.value.orEmpty(),
            name = money.toName,
            alias = contact?.alias?.formatted.orEmpty(),
            profilePictureId = money.profileId,
            cardData =
                CardData(
                    maskedCardNumber = money.maskedCardNo,
                    cardType = money.cardType,
                    isA2A = TransactionRules.hasBothValues(money.debAccountTp, money.debAccount),
                    cardName = ""
                ),
            accountData = null,
            receiptType = receiptType,
            debAccountTp = money.debAccountTp,
            debAccount = money.debAccount,
            maskedCardNo = money.maskedCardNo,
            cardType = money.cardType
        )
        // The SMS prompt is offered only when the SendMoney flag isMobilePayUser is false, and it
        // carries the withdrawn amount.
        if (!money.isMobilePayUser) {
            smsPromptData.value = SmsPromptData(contact?.alias, money.amountWithDrawnFromCard)
        }
        invalidateFavoriteContacts()
        if (receiptType == P2pReceiptType.MissingAccount) {
            missingAccountEvent.clear()
        }
    }

    /**
     * Used by the Intrepid path, whose receipt comes from the server rather than being built from
     * SendMoney.
     */
    private fun handleReceipt(receipt: P2pReceipt) {
        isLoading.value = false
        invalidateFavoriteContacts()
        this.receipt.value = receipt
    }

    /**
     * Sets loading, then validates using the user's alias, the shared requestId and the send
     * amount. Only the Success branch clears isLoading; Failure and UnknownUser hand their payload
     * to one-shot events.
     */
    private fun validatePayment() {
        viewModelScope.launch {
            isLoading.value = true
            val result = p2pRepository.sendPaymentToAlias(
                userAlias,
                requestId,
                sendAmount
            )

            when (result) {
                is P2pConfirmState.Failure -> validationErrors.setValueOrClear(result)
                is P2pConfirmState.Success -> {
                    cardCheckSum.value = result.data.defaultCardCheckSum.orEmpty()
                    sendMoneyResult.value = result.data
                    alias.value = result.alias
                    note = result.receiverId
                    isLoading.value = false
                }
                is P2pConfirmState.UnknownUser -> p2pContactResult.setValueOrClear(result.contact)
            }.consume()
        }
    }

    /**
     * A failed lookup after a successful submission emits ReceiptNotFound, not a payment error.
     */
    private suspend fun getReceipt(receiptId: String) {
        when (val details = p2pRepository.fetchPaymentDetails(receiptId)) {
            is SenderResult.Success -> handleReceipt(details.receipt)
            is SenderResult.Error -> {
                isLoading.value = false
                events.value = SendState.ReceiptNotFound
            }
        }
    }

    /**
     * The tracking call and the loading flag run before the recipient check, so a null recipient
     * returns with nothing submitted.
     */
    fun startPayment() {
        tracker.track(PaymentConfirmationState.ConfirmPaymentSource(paymentSourceType = PaymentInstrument.Card))
        isLoading.value = true
        if (recipient == null) return

        when {
            // The flag is read on every call, so the backend can differ between attempts.
            features.isPrivatePaymentOnIntrepid() -> makePaymentIntrepid()
            else -> makePaymentMainframe()
        }
    }

    /**
     * Precondition: validation must have succeeded first, because alias.value!! throws while alias
     * is unset. The amount and message come from a freshly built P2pPayment.
     */
    fun openGiftConfiguration() {
        val p2pPayment = buildP2pPayment()
        val p2pContact = Contact.P2pContact(
            id = sendMoneyResult.value?.profileId.orEmpty(),
            name = sendMoneyResult.value?.toName.orEmpty(),
            alias = alias.value!!
        )
        giftConfiguration.value =
            MoneyGiftConfiguration(
                amount = p2pPayment.amount,
                message = p2pPayment.message.orEmpty(),
                recipientContact = p2pContact
            )
    }

    fun onPaymentSourceChanged(paymentSource: PaymentSource) {
        // Only a different source id on the Intrepid path gets a new requestId, so the next built
        // payment carries the new id.
        if (paymentSourceId.value != paymentSource.id && features.isPrivatePaymentOnIntrepid()) {
            regenerateRequestId()
        }
    }

    /**
     * Chooses the displayed amount. For example, a withdrawn amount of 0.00 compares equal to ZERO
     * (compareTo ignores scale), so sendAmount is shown; 12.50 is shown as is; a null amount makes
     * the comparison null, not 0, so amount is set to null.
     */
    fun onSendMoneyResult(sendMoney: SendMoney) {
        if (sendMoney.amountWithDrawnFromCard?.compareTo(
                BigDecimal.ZERO
            ) == 0
        ) {
            amount.value = sendAmount
        } else {
            amount.value = sendMoney.amountWithDrawnFromCard
        }

        // personalLogo
        if (contact != null) {
            // The logo uses the cleaned alias as its number, while the receipt uses the formatted
            // alias.
            personalLogoData.value = PersonalLogoData(
                profileId = sendMoney.profileId.orEmpty(),
                number = contact.alias.cleaned,
                name = sendMoney.toName.orEmpty()
            )
        } else {
            val error =
                IllegalArgumentException("Contact is null, could not setup p2p confirm").toServiceError()
            Timber.w("Contact is null, could not setup p2p confirm")
            events.value = SendState.GenericServiceError(error)
        }
    }

    /**
     * Payload for the SMS prompt; the alias is null when there is no contact.
     */
    data class SmsPromptData(
        val toAlias: Alias?,
        val amount: BigDecimal
    )

    data class PersonalLogoData(
        val profileId: String,
        val number: String,
        val name: String
    )

    /**
     * UI outcomes emitted once through events; the object cases carry nothing, the data cases
     * carry the ServiceError or exception behind them.
     */
    sealed class SendState {
        object ReceiptNotFound : SendState()
        object Cancelled : SendState()
        object ReauthorizePayment : SendState()
        object Closed : SendState()
        object Completed : SendState()
        object ShowLimits : SendState()
        object Loading : SendState()
        object ParticipantNotFound : SendState()
        data class ReceiverLimitsReachedError(val serviceError: ServiceError) : SendState()
        data class WrongReceiverSetup(val serviceError: ServiceError) : SendState()
        data class SenderAndReceiverAreTheSame(val serviceError: ServiceError) : SendState()
        data class SenderAndReceiverFromDifferentCountries(val serviceError: ServiceError) :
            SendState()

        data class ContactSupportOrVerifyPaymentDetails(
            val serviceError: ServiceError
        ) : SendState()

        data class GenericServiceError(val serviceError: ServiceError) : SendState()
        data class CardErrorMainframe(val throwable: DbBackendException) : SendState()
        /**
         * The ServiceError is private here, so only this class's own members can read it.
         */
        data class CardBlockedOrInsufficientFunds(private val serviceError: ServiceError) : SendState()
        data class CardExpired(val serviceError: ServiceError) : SendState()

        data class CardError(val serviceError: ServiceError) : SendState()
        data class PaymentSourceBlocked(val serviceError: ServiceError) : SendState()
        data class ContactSupport(val serviceError: ServiceError) : SendState()
        data class WrongProvidedInformation(val serviceError: ServiceError) : SendState()

        data class ParticipantBlocked(val serviceError: ServiceError) : SendState()

        data class PaymentCardInvalid(val exception: Throwable) : SendState()
    }
}
