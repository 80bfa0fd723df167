/*
 * Polls the online payment status every two seconds until a final status arrives or the time
 * budget runs out, and exposes the outcome as LiveData. Polling is launched from init, so
 * constructing the view model is enough to start it. The loop runs in viewModelScope and so stops
 * when the view model is cleared. state stays Pending until a final status is seen, and
 * completionEvent fires only if the time limit has passed when the loop ends.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepository
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentStatus
import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails
import dk.lorbelio.p2p.service.model.ServiceError
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OnlineThreeDSecureViewModel(
        val paymentDetails: OnlinePaymentDetails,
        val paymentId: String,
        val requestId: String,
        private val startTimeMillis: Long,
        private val timeoutMillis: Long,
        private val onlinePaymentRepository: OnlinePaymentRepository,
) : BaseViewModel() {
    val completionEvent = SingleLiveEvent<Unit?>()
    val loading = MutableLiveData(true)
    val state = MutableLiveData<ViewState>(ViewState.Pending)

    val resultCode = SingleLiveEvent<Int?>()

    init {
        startPolling()
    }

    /**
     * The comparison is strict. With startTimeMillis 1000 and timeoutMillis 60000, the check is
     * true only from clock value 61001 on. The start time comes from outside, so time spent before
     * this view model existed counts against the budget.
     */
    private fun hasTimedOut() = (System.currentTimeMillis() - startTimeMillis) > timeoutMillis

    private fun startPolling() {
        viewModelScope.launch {
            // Both conditions are checked before the delay, so a poll can still run up to two
            // seconds after the limit passes. The next pass starts only once the collected flow
            // has finished.
            while (state.value is ViewState.Pending && !hasTimedOut()) {
                @Suppress("MagicNumber")
                delay(2000)
                onlinePaymentRepository.getOnlinePaymentStatus(paymentId, requestId).collect { status ->
                    // Polling ends on a final success or on a backend error
                    val isBackendErrorCase = (status is OnlinePaymentStatus.Error && status.serviceError.errorType == ServiceError.ErrorType.Backend)
                    // ThreeDSecureRequired is a success that is not final, so it leaves state
                    // Pending. Errors whose type is not Backend are also ignored and tried again
                    // on the next pass.
                    if (status is OnlinePaymentStatus.Success) {
                        if (status !is OnlinePaymentStatus.Success.ThreeDSecureRequired) {
                            this@OnlineThreeDSecureViewModel.state.value = ViewState.Completed(status)
                        }
                    } else if (isBackendErrorCase){
                        this@OnlineThreeDSecureViewModel.state.value = ViewState.Completed(status)
                    }
                }
            }

            // This test uses the clock, not state. A final status and an elapsed limit on the same
            // pass therefore give both a Completed state and a completion event.
            if (hasTimedOut()) {
                completionEvent.setValueOrClear()
            }
        }
    }

    fun hideLoading() {
        loading.value = false
    }

    sealed class ViewState {
        object Pending : ViewState()
        data class Completed(val onlinePaymentStatus: OnlinePaymentStatus) : ViewState()
    }

    companion object
}
