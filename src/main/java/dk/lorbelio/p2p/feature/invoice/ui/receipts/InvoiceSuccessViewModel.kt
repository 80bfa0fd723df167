/*
 * Holds the invoice receipt shown on the success screen. It takes the receipt from the constructor
 * when one is given, and otherwise fetches it from the repository using the activity's id.
 * Observers read the receipt, a loading flag and one-shot error events. loadData is called only
 * from init, so at most one fetch runs per instance.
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
import dk.lorbelio.p2p.feature.invoice.service.model.InvoiceActivityInfo
import kotlinx.coroutines.launch
import util.exhaustive

class InvoiceSuccessViewModel constructor(
    val invoiceRepository: InvoiceRepository,
    invoiceActivityInfo: InvoiceActivityInfo?,
    invoiceReceipt: GetInvoiceReceiptResponse?) : BaseViewModel() {

    /**
     * Transaction receipt, either passed in or loaded by invoice id
     */
    val receiptLiveData = MutableLiveData<GetInvoiceReceiptResponse>()
    val loadingLiveData = NonNullLiveData(false)

    val errorLiveData = SingleLiveEvent<InvoiceReceipt.Error>()

    private var activityInfo: InvoiceActivityInfo? = null

    /**
     * A supplied receipt takes priority and skips loading; with neither a receipt nor activity
     * info, nothing is published and loading stays false.
     */
    init {
        when {
            invoiceReceipt != null -> {
                receiptLiveData.value = invoiceReceipt
            }
            invoiceActivityInfo != null -> {
                activityInfo = invoiceActivityInfo
                // A null activity id becomes the empty string, and that empty string is still sent
                // to the repository.
                loadData(invoiceActivityInfo.id.orEmpty())
            }
            else -> {}
        }
    }

    private fun loadData(invoiceId: String) {
        // Runs on viewModelScope, which uses the main dispatcher, so LiveData values can be set
        // directly; the job is cancelled when the view model is cleared.
        viewModelScope.launch {
            loadingLiveData.value = true
            val invoiceReceipt = invoiceRepository.getInvoiceReceipt(invoiceId)

            when (invoiceReceipt) {
                is InvoiceReceipt.Success -> {
                    receiptLiveData.value = invoiceReceipt.receipt
                }
                is InvoiceReceipt.Error -> {
                    errorLiveData.setValueOrClear(invoiceReceipt)
                }
            }.exhaustive()

            // Reset after either result branch has published its value.
            loadingLiveData.value = false
        }
    }

    companion object
}
