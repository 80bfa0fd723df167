/*
 * Drives confirming a pay-out from a box to a MyShop receiver. The constructor publishes the given
 * confirm data and creates a session id; confirmPayment then sends the request, and on success
 * fetchReceipt loads the receipt. Loading, error, confirmation and receipt state all reach the
 * screen through LiveData fields. The session id is sent as the order id and is replaced only
 * after failures marked recoverable, so a retry after any other failure reuses the same id.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.myshop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.FundingSource
import app.action.PaymentFailureReason
import app.analytics.boxpayment.trackBoxPayOut
import app.analytics.boxpayment.trackBoxPayOutBasic
import app.analytics.boxpayment.trackBoxPayOutTransaction
import app.analytics.boxpayment.trackBoxPayOutWithExit
import app.mvi.TrackingManager
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.box.model.BoxPayOutRepository
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMyShopRequest
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopConfirmData
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopReceiptData
import dk.lorbelio.p2p.service.box.BoxService
import dk.lorbelio.p2p.service.box.TransferFailure
import dk.lorbelio.p2p.service.model.ServiceResult
import java.util.UUID
import kotlinx.coroutines.launch
import timber.log.Timber

class BoxPayOutMyShopConfirmViewModel(
    private val boxService: BoxService,
    private val payOutRepository: BoxPayOutRepository,
    private val tracker: TrackingManager,
    payOutMyShopConfirmData: PayOutMyShopConfirmData
) : BaseViewModel() {

    /**
     * Created in init, so it is already set when confirmPayment reads it with !!.
     */
    var sessionId: String? = null
        private set

    /**
     * Receives failures from both confirming and loading the receipt.
     */
    val errorEvents = SingleLiveEvent<TransferFailure>()
    /**
     * True while a request runs. After a failure it stays true only for
     * HighRiskActionAuthorizationError, until hideLoading clears it.
     */
    val loadingState = MutableLiveData<Boolean>()

    /**
     * Null before the first attempt, true after a success, false after a failure.
     */
    val paymentConfirmed = MutableLiveData<Boolean>()

    val confirmData = MutableLiveData<PayOutMyShopConfirmData>()

    val receiptData = MutableLiveData<PayOutMyShopReceiptData>()

    /**
     * confirmData must be set before trackScreenDisplayed, because that call reads
     * confirmData.value!!.
     */
    init {
        regenerateSessionId()
        confirmData.value = payOutMyShopConfirmData
        loadingState.value = false
        trackScreenDisplayed()
    }

    private fun regenerateSessionId() {
        sessionId = UUID.randomUUID().toString()
    }

    // Failures after which a new session id is generated for the next attempt
    @Suppress("SimplifyBooleanWithConstants")
    private fun TransferFailure.isRecoverable(): Boolean = when (this) {
        is TransferFailure.SendersDailyLimitsExceeded -> true
        is TransferFailure.SendersYearlyLimitWouldBeExceeded -> true
        is TransferFailure.ReceiversYearlyLimitWouldBeExceeded -> true
        is TransferFailure.ReservationTimedOut -> true
        is TransferFailure.ReceiverAccountDoesNotExist -> true
        is TransferFailure.ApiError -> true

        else -> false
    }

    private fun trackScreenOpened() = confirmData.value!!.run {
        tracker.trackBoxPayOut(
            payOutMethod = FundingSource.MyShop,
            boxAlias = senderOccasionAlias,
            paymentAmount = amount,
            boxName = senderOccasionName
        )
    }

    private fun trackPaymentCompleted(transactionId: String) = confirmData.value!!.run {
        tracker.trackBoxPayOutTransaction(
            payOutMethod = FundingSource.MyShop,
            boxAlias = senderOccasionAlias,
            paymentAmount = amount,
            transactionId = transactionId
        )
    }

    private fun trackScreenDisplayed() = confirmData.value!!.run {
        tracker.trackBoxPayOutBasic(
            payOutMethod = FundingSource.MyShop,
            boxAlias = senderOccasionAlias,
            paymentAmount = amount,
            boxName = senderOccasionName
        )
    }

    private fun fetchReceipt(transactionId: String) {
        // Runs as a separate coroutine, started from inside confirmPayment's coroutine after a
        // successful confirm.
        viewModelScope.launch {
            loadingState.value = true

            try {
                // The receipt sits one level deeper than the result's data, in result.data.data.
                when (val result = boxService.getPayOutMyShopReceipt(transactionId)) {
                    is ServiceResult.Success -> {
                        receiptData.value = result.data.data
                    }
                    is ServiceResult.Failure -> errorEvents.value = result.error
                }.exhaustive
            } catch (e: Exception) {
                // Thrown exceptions are logged and wrapped as GenericError, so the screen handles
                // them through the same errorEvents as service failures.
                Timber.d(e)
                errorEvents.value = TransferFailure.GenericError(e)
            } finally {
                // finally clears loading on success, on service failure and on exception alike.
                loadingState.value = false
            }
        }
    }

    fun confirmPayment() {
        trackScreenOpened()

        // With no confirm data the attempt ends with a GenericError, and loadingState is left
        // unchanged.
        if (confirmData.value == null) {
            errorEvents.value =
                TransferFailure.GenericError(Exception("No data provided to the confirm screen!"))
            return
        }

        viewModelScope.launch {
            loadingState.value = true

            val data = confirmData.value!!
            // orderId carries the current session id, so two attempts with no recoverable failure
            // between them send the same id.
            val request = ConfirmPayOutMyShopRequest(
                receiverMyShopId = data.receiverMyShopId,
                amount = data.amount,
                eCurrency = data.eCurrency,
                orderId = sessionId!!
            )
            // The pay-out is addressed to the box's senderOccasionId, with the receiver and amount
            // carried in the request body.
            when (val result = boxService.confirmPayOutMyShop(data.senderOccasionId, request)) {
                is ServiceResult.Success -> {
                    val transactionId = result.data.eTransactionId
                    trackPaymentCompleted(transactionId)
                    paymentConfirmed.value = true
                    // The completion flag is written to the shared repository, so anything
                    // observing it learns of the pay-out as well.
                    payOutRepository.payOutCompleted.value = true

                    // loadingState is not reset here; it stays true until fetchReceipt's finally
                    // block clears it.
                    fetchReceipt(transactionId)
                }
                is ServiceResult.Failure -> {
                    // For example, an ApiError replaces the session id, while any failure not
                    // listed keeps the old id for the next attempt.
                    if (result.error.isRecoverable()) {
                        regenerateSessionId()
                    }
                    errorEvents.setValueOrClear(result.error)
                    paymentConfirmed.value = false
                    // Only HighRiskActionAuthorizationError keeps the loading state on; every
                    // other failure turns it off.
                    loadingState.value = result.error is TransferFailure.HighRiskActionAuthorizationError
                }
            }.exhaustive
        }
    }

    /**
     * Lets the screen clear loading, such as after a HighRiskActionAuthorizationError left it
     * true.
     */
    fun hideLoading() {
        loadingState.value = false
    }

    fun onPaymentRejected() {
        // The UserReject exit is tracked when paymentConfirmed is null or false, so a rejection
        // after a successful pay-out records nothing.
        if (paymentConfirmed.value != true) {
            confirmData.value!!.run {
                tracker.trackBoxPayOutWithExit(
                    payOutMethod = FundingSource.MyShop,
                    boxAlias = senderOccasionAlias,
                    paymentAmount = amount,
                    boxName = senderOccasionName,
                    exitReason = PaymentFailureReason.UserReject
                )
            }
        }
    }
}
