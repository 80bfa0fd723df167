/*
 * Holds the receipt state of one online payment. On creation it starts a coroutine that collects
 * the repository's flow for the given payment and request ids, and it pushes each emitted state
 * into a LiveData that observers read.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentReceiptState
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OnlinePaymentReceiptViewModel(
    paymentId: String,
    requestId: String,
    onlinePaymentRepository: OnlinePaymentRepository
) : BaseViewModel() {
    private val _paymentState = MutableLiveData<OnlinePaymentReceiptState>()

    val paymentState: MutableLiveData<OnlinePaymentReceiptState>
        get() = _paymentState

    // Collects the payment status from the repository into the live data
    init {
        // The collection runs in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            onlinePaymentRepository.getOnlinePaymentSession(paymentId, requestId).collect {
                // viewModelScope uses the main dispatcher, so assigning value directly from the
                // collector is allowed.
                _paymentState.value = it
            }
        }
    }

    companion object
}
