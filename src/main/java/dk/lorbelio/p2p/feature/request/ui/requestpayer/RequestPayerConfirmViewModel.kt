/*
 * Drives the payer's confirm screen for one request. It loads payment data when created, then lets
 * the user pay or reject, and reports results through LiveData fields and single-shot events. Each
 * action launches a coroutine in viewModelScope that sets loading, awaits a RequestRepository
 * call, and maps the sealed result onto paymentData, receipt, paymentError, confirmEvent or
 * rejectEvent. A successful payment chains into fetchReceipt, a successful rejection fires
 * dismissEvent, and both post a RequestStatusEvent on the default EventBus. The class only reads
 * paymentSource and never writes it.
 */
package dk.lorbelio.p2p.feature.request.ui.requestpayer

import app.action.BackendSystem
import app.action.RequestPaymentAction as PaymentAction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.feature.request.repository.RequestRepository
import dk.lorbelio.p2p.feature.request.repository.model.PayerReceiptResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentData
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentDataResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentError
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentResult
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceipt
import dk.lorbelio.p2p.feature.request.repository.model.RequestRejectionResult
import dk.lorbelio.p2p.service.model.ServiceError
import events.ConfirmAction
import events.RequestStatusEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mvi.TrackingManager
import util.exhaustive

class RequestPayerConfirmViewModel(
    val requestRepository: RequestRepository,
    val requestId: String,
    val tracker: TrackingManager
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()
    val paymentSource = MutableLiveData<PaymentSource>()
    val dismissEvent = SingleLiveEvent<Unit?>()
    val receipt = MutableLiveData<RequestReceipt>()

    val paymentError = SingleLiveEvent<RequestPaymentError>()
    val confirmEvent = SingleLiveEvent<ConfirmEvent>()
    val rejectEvent = SingleLiveEvent<RejectEvent>()
    val paymentDataEvent = SingleLiveEvent<Unit?>()
    val paymentData = MutableLiveData<RequestPaymentData>()
    val canConfirm = MutableLiveData<Boolean>()

    /**
     * Runs on construction, so payment data loads once per ViewModel instance.
     */
    init {
        loadPaymentData()
    }

    private fun loadPaymentData() {
        viewModelScope.launch {
            loading.value = true

            when (val result = requestRepository.getPaymentData(requestId)) {
                is RequestPaymentDataResult.Success -> {
                    paymentData.value = result.result
                    // Confirm is allowed when the data has an image id or a message. An empty
                    // imageId with message "Hi" gives true, and both empty gives false.
                    canConfirm.value = result.result.imageId.isNotEmpty() || result.result.message.isNotEmpty()
                }
                is RequestPaymentDataResult.Error -> {
                    // On failure, paymentDataEvent fires and the service error goes through
                    // confirmEvent, not paymentError.
                    paymentDataEvent.setValueOrClear()
                    confirmEvent.value = ConfirmEvent.Service(result.error)
                }
            }.exhaustive()

            loading.value = false
        }
    }



    /**
     * This method does not set loading to true; it relies on makePayment having set it. It clears
     * loading after the receipt call, whether that call succeeds or fails.
     */
    private fun fetchReceipt() {
        viewModelScope.launch {
            when (val result = requestRepository.loadPayerReceipt(requestId)) {
                is PayerReceiptResult.Success -> receipt.value = result.receipt
                is PayerReceiptResult.Error ->
                    confirmEvent.value = ConfirmEvent.Service(result.error)
            }.exhaustive()

            loading.value = false
        }
    }

    /**
     * Maps each rejection error subtype to the matching RejectEvent and keeps its ServiceError.
     */
    private fun handleRejectError(error: RequestRejectionResult.Error) {
        when (error) {
            is RequestRejectionResult.Error.RequestCannotBeRejected ->
                rejectEvent.value = RejectEvent.RequestCannotBeRejected(error.serviceError)
            is RequestRejectionResult.Error.Unknown ->
                rejectEvent.value = RejectEvent.RequestRejectFailure(error.serviceError)
        }.exhaustive()
    }

    fun makePayment() {
        viewModelScope.launch {
            // Tracked before the repository call, so the confirm action is recorded whether or not
            // the payment succeeds.
            tracker.track(PaymentAction.ConfirmPayment(paymentSource.value.toPaymentSourceType()))
            loading.value = true
            when (val paymentResult =
                requestRepository.payRequest(
                    requestId,
                    paymentSource.value?.id ?: ""
                )
            ) {
                RequestPaymentResult.Success -> {
                    // fetchReceipt launches its own coroutine and returns at once, so loading
                    // stays true until the receipt load ends; this branch never clears it.
                    fetchReceipt()
                    tracker.track(PaymentAction.CompletePayment(paymentSource.value.toPaymentSourceType(), BackendSystem.Intrepid))
                    // The status event is posted 300 ms after success and may arrive while the
                    // receipt load is still running.
                    delay(300)
                    EventBus.getDefault().post(RequestStatusEvent(null, ConfirmAction.CONFIRMED))
                }
                is RequestPaymentResult.Error -> {
                    // Only this error branch clears loading directly inside makePayment.
                    loading.value = false
                    paymentError.value = paymentResult.error
                }
            }.exhaustive()
        }
    }

    fun rejectRequest() {
        viewModelScope.launch {
            loading.value = true

            when (val result = requestRepository.rejectRequest(requestId)) {
                RequestRejectionResult.Success -> {
                    EventBus.getDefault().post(RequestStatusEvent(null, ConfirmAction.REJECTED))
                    // Dismisses only after the rejection is broadcast. On error, handleRejectError
                    // sets rejectEvent instead and no dismiss happens.
                    dismissEvent.setValueOrClear()
                }
                is RequestRejectionResult.Error -> handleRejectError(result)
            }.exhaustive()

            // Runs after either branch, so loading clears on success and on failure.
            loading.value = false
        }
    }

    /**
     * Outcomes for confirmEvent. Within this class only Service is produced, from payment-data and
     * receipt failures.
     */
    sealed class ConfirmEvent {
        object Confirmed : ConfirmEvent()
        object Cancelled : ConfirmEvent()

        data class Service(val error: ServiceError) : ConfirmEvent()
    }

    /**
     * Separates a request that cannot be rejected from any other rejection failure; both carry the
     * ServiceError.
     */
    sealed class RejectEvent {
        data class RequestRejectFailure(val serviceError: ServiceError) : RejectEvent()
        data class RequestCannotBeRejected(val serviceError: ServiceError) : RejectEvent()
    }
}
