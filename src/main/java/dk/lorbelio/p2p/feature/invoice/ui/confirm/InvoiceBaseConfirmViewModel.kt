/*
 * Loads an invoice's payment summary as soon as the view model is built, and lets the screen
 * reject that invoice. Both requests run in viewModelScope and share the loading flag. Failures
 * are delivered as one-shot SingleLiveEvent values, not kept as ordinary LiveData state. A
 * successful rejection is posted on the default EventBus before the caller's callback runs.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository
import dk.lorbelio.p2p.feature.invoice.repository.model.PaymentSummary
import dk.lorbelio.p2p.feature.invoice.repository.model.RejectInvoice
import dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryResponse
import events.ConfirmAction
import events.ConfirmEvent
import util.exhaustive
import kotlinx.coroutines.launch

abstract class InvoiceBaseConfirmViewModel(
    private val invoiceRepository: InvoiceRepository,
    private val invoiceId: String
): BaseViewModel() {

    val paymentSummary = MutableLiveData<GetPaymentSummaryResponse>()

    /**
     * Starts true so the screen shows progress until the summary request started from init
     * finishes.
     */
    val loading = NonNullLiveData(true)
    val paymentSummaryError = SingleLiveEvent<PaymentSummary.Error>()

    init {
        loadInitialData()
    }

    private fun loadInitialData() {
        viewModelScope.launch {
            when (val response = invoiceRepository.getPaymentSummary(invoiceId)) {
                is PaymentSummary.Success -> { paymentSummary.value = response.paymentSummary }
                is PaymentSummary.Error -> paymentSummaryError.setValueOrClear(response)
            }.exhaustive
            // Cleared after either outcome, so a failed load does not leave progress showing.
            loading.value = false
        }
    }

    val rejectInvoiceError = SingleLiveEvent<RejectInvoice.Error>()

    fun onRejectInvoice(onSuccess: () -> Unit) {
        viewModelScope.launch {
            loading.value = true
            // The id sent for rejection is taken from the loaded summary, not from the
            // constructor's invoiceId.
            val invoiceId = paymentSummary.value?.invoiceId ?: ""
            when (val response = invoiceRepository.rejectInvoice(invoiceId)) {
                is RejectInvoice.Success -> {
                    // The REJECTED event is posted before onSuccess runs, so listeners hear of it
                    // first.
                    EventBus.getDefault().post(ConfirmEvent(null, ConfirmAction.REJECTED))
                    onSuccess()
                }
                is RejectInvoice.Error -> rejectInvoiceError.setValueOrClear(response)
            }.exhaustive
            loading.value = false
        }
    }

}
