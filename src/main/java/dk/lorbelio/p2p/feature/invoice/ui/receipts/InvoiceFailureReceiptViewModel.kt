/*
 * Supplies the failed-receipt screen with a receipt, either the response passed in or one fetched
 * by invoice id. It exposes loading, receipt, error and invalid-id state as LiveData for the view
 * to observe.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository
import dk.lorbelio.p2p.feature.invoice.repository.model.InvoiceReceipt
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import kotlinx.coroutines.launch

class InvoiceFailureReceiptViewModel(invoiceId: String?, response: GetInvoiceReceiptResponse?, val invoiceRepository: InvoiceRepository) : BaseViewModel() {

    val loading =  NonNullLiveData(false)
    val receipt = MutableLiveData<GetInvoiceReceiptResponse?>()
    val invalidIdEvent = SingleLiveEvent<Unit?>()
    val errorReceipt = SingleLiveEvent<InvoiceReceipt.Error?>()

    /**
     * A response passed in wins and no request is made. When there is no response and the id is
     * null or empty, invalidIdEvent is raised instead of loading.
     */
    init {
        if(response != null) {
            receipt.value = response
        } else if(invoiceId.isNullOrEmpty()) {
            invalidIdEvent.setValueOrClear()
        } else {
            loadReceipt(invoiceId)
        }
    }

    private fun loadReceipt(invoiceId: String) {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        // loading stays true until the result is handled, and a result that is neither Success nor
        // Error changes neither receipt nor errorReceipt.
        viewModelScope.launch {
            loading.value = true
            val getInvoiceReceiptResult = invoiceRepository.getInvoiceReceipt(invoiceId)

            if(getInvoiceReceiptResult is InvoiceReceipt.Success){
                receipt.value = getInvoiceReceiptResult.receipt
            } else if(getInvoiceReceiptResult is InvoiceReceipt.Error){
                errorReceipt.setValueOrClear(getInvoiceReceiptResult)
            }

            loading.value = false
        }
    }

    companion object{
        private val TAG = InvoiceFailureReceiptViewModel::class.java.name
    }
}
