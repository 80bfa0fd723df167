/*
 * Drives the screen that confirms paying money out of an occasion to a MobilePay user, exposing
 * state to the view through LiveData. Construction creates a request id, stores the confirm data
 * and tracks a screen view. `onPaymentConfirmed` sends the message, note and request id to
 * BoxService. On success it records the transaction, flags completion in the shared repository and
 * then loads the receipt. On failure it emits the error, replaces the request id only for specific
 * failures, and may keep loading on. Every tracking helper dereferences `confirmData.value`, so
 * the data must be set before any of them run.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser

import app.action.FundingSource
import app.action.PaymentFailureReason
import alias.AliasTypeResolver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.boxpayment.trackBoxPayOut
import app.analytics.boxpayment.trackBoxPayOutBasic
import app.analytics.boxpayment.trackBoxPayOutTransaction
import app.analytics.boxpayment.trackBoxPayOutWithExit
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.box.model.BoxPayOutRepository
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMobilePayUserRequest
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserConfirmData
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserReceiptData
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.service.box.BoxFailure
import dk.lorbelio.p2p.service.box.BoxService
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.launch
import app.mvi.TrackingManager
import util.exhaustive
import timber.log.Timber
import java.util.UUID

class BoxPayOutMobilePayUserConfirmViewModel(
        private val boxService: BoxService,
        private val payOutRepository: BoxPayOutRepository,
        private val tracker: TrackingManager,
        payOutMobilePayUserConfirmData: PayOutMobilePayUserConfirmData)
    : BaseViewModel() {

    /**
     * Reused by repeated confirm attempts, so a retry sends the same id; it is replaced only after
     * the failures listed in `isRequestIdResetError`.
     */
    var requestId: String? = null
        private set

    /**
     * One-shot event, so an error is delivered to the view once rather than replayed to each new
     * observer.
     */
    val errorEvent = SingleLiveEvent<BoxFailure>()

    val loading = MutableLiveData<Boolean>()
    val paymentConfirmed = MutableLiveData<Boolean>()
    val confirmData = MutableLiveData<PayOutMobilePayUserConfirmData>()
    val receiptData = MutableLiveData<PayOutMobilePayUserReceiptData>()
    val message = MutableLiveData<String>()
    val note = MutableLiveData<String>()

    /**
     * Order matters: the request id must exist before any confirm builds its request, and
     * `confirmData` must be set before `trackScreenView` dereferences it.
     */
    init {
        regenerateRequestId()
        confirmData.value = payOutMobilePayUserConfirmData
        loading.value = false
        trackScreenView()
    }

    /**
     * Runs in its own coroutine, so a slow receipt call does not block the confirm flow. Loading
     * is switched on here and always switched off in `finally`, whether the call succeeds, fails
     * or throws. A thrown exception is logged and turned into a GenericError instead of crashing.
     */
    private fun fetchReceipt(transactionId: String) {
        viewModelScope.launch {
            loading.value = true

            try {
                when (val receiptResult = boxService.getPayOutMobilePayUserReceipt(transactionId)) {
                    is ServiceResult.Success -> { receiptData.value = receiptResult.data.data }
                    is ServiceResult.Failure -> { errorEvent.value = receiptResult.error }
                }.exhaustive
            } catch (e: Exception) {
                Timber.d(e)
                errorEvent.value = BoxFailure.GenericError(e)
            } finally {
                loading.value = false
            }
        }
    }

    private fun regenerateRequestId() {
        requestId = UUID.randomUUID().toString()
    }

    /**
     * The receiver alias is wrapped as a PrivatePayment alias. If it is one of the user's own
     * aliases, the pay-out is tracked as going to their own MobilePay user.
     */
    private fun getPayOutUserType() = if (AliasTypeResolver.isOwnAlias(Alias(confirmData.value!!.receiverMobilePayUserAlias, AliasType.PrivatePayment))) {
        FundingSource.YourOwnMobilePayUser
    } else {
        FundingSource.MobilePayUser
    }

    /**
     * True only for the seven listed failure types and only if the error is not also an ApiError.
     * Every other failure keeps the current id, so the next attempt resends it.
     */
    private fun isRequestIdResetError(error: BoxFailure) =
            (error is BoxFailure.ReceiverHasNoAccount ||
            error is BoxFailure.ReceiverAccountIsBlocked ||
            error is BoxFailure.SendersDailyLimitsExceeded ||
            error is BoxFailure.SendersYearlyLimitWouldBeExceeded ||
            error is BoxFailure.ReceiversYearlyLimitWouldBeExceeded ||
            error is BoxFailure.ReservationTimedOut ||
            error is BoxFailure.ReceiverAccountDoesNotExist) &&
            error !is BoxFailure.ApiError

    private fun trackConfirmStarted() {
        tracker.trackBoxPayOut(
                getPayOutUserType(),
                confirmData.value!!.senderOccasionAlias,
                confirmData.value!!.amount,
                confirmData.value!!.senderOccasionName)
    }

    private fun trackTransaction(transactionId: String) {
        tracker.trackBoxPayOutTransaction(
                getPayOutUserType(),
                confirmData.value!!.senderOccasionAlias,
                confirmData.value!!.amount,
                transactionId)
    }

    private fun trackScreenView() {
        tracker.trackBoxPayOutBasic(
                getPayOutUserType(),
                confirmData.value!!.senderOccasionAlias,
                confirmData.value!!.amount,
                confirmData.value!!.senderOccasionName)
    }

    /**
     * Tracking runs before the null check below, so the event is recorded even when the request
     * then fails.
     */
    fun onPaymentConfirmed() {
        trackConfirmStarted()

        if (confirmData.value == null) {
            errorEvent.value = BoxFailure.GenericError(Exception("No data provided to the confirm screen!"))
        } else {
            viewModelScope.launch {
                loading.value = true

                // An unset message or note is sent as an empty string rather than null.
                val request = ConfirmPayOutMobilePayUserRequest(
                        confirmData.value!!.receiverMobilePayUserId,
                        confirmData.value!!.amount,
                        confirmData.value!!.eCurrency,
                        message.value.orEmpty(),
                        note.value.orEmpty(),
                        requestId!!)

                when (val transactionResult = boxService.confirmPayOutMobilePayUser(confirmData.value!!.senderOccasionId, request)) {
                    is ServiceResult.Success -> {
                        val transactionId = transactionResult.data.eTransactionId
                        trackTransaction(transactionId)
                        paymentConfirmed.value = true
                        // Flags completion on the shared repository, so code observing it outside
                        // this screen learns that the pay-out finished.
                        payOutRepository.payOutCompleted.value = true
                        // Loading is not cleared in this branch. `fetchReceipt` sets it again and
                        // clears it when the receipt call ends.
                        fetchReceipt(transactionId)
                    }
                    is ServiceResult.Failure -> {
                        val error = transactionResult.error
                        // Done before the error is emitted, so any retry triggered by the error
                        // already uses the fresh id.
                        if (isRequestIdResetError(error)) {
                            regenerateRequestId()
                        }
                        errorEvent.value = error
                        paymentConfirmed.value = false
                        // Loading stays on while a high-risk authorization is pending
                        loading.value = error is BoxFailure.HighRiskActionAuthorizationError
                    }
                }.exhaustive
            }
        }
    }

    /**
     * The only public way to clear loading, which the failure branch leaves on for
     * HighRiskActionAuthorizationError.
     */
    fun hideLoading() {
        loading.value = false
    }

    fun onPaymentRejected() {
        // The check is against true, so both null (never attempted) and false (failed) count as a
        // user rejection; leaving after a successful payment is not tracked as an exit.
        if (paymentConfirmed.value != true) {
            tracker.trackBoxPayOutWithExit(
                    getPayOutUserType(),
                    confirmData.value!!.senderOccasionAlias,
                    confirmData.value!!.amount,
                    confirmData.value!!.senderOccasionName,
                    PaymentFailureReason.UserReject)
        }
    }
}
