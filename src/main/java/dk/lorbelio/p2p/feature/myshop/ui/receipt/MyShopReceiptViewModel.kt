/*
 * Loads the receipt for one payment id as soon as the view model is created and exposes it to the
 * screen as LiveData, along with a loading flag, the reconcile state and one-shot events.
 * loadReceipt sets loading to true and fetches the receipt data. On success it stores the receipt
 * and then checks whether a reconciled receipt already exists for that payment.
 * onReconcileConfirmed needs the receipt to be loaded first, and after asking the repository for
 * the reconciled receipt it runs the same check again.
 */
package dk.lorbelio.p2p.feature.myshop.ui.receipt

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.myshop.repository.MyShopRepository
import dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt
import dk.lorbelio.p2p.feature.myshop.service.model.PaymentType
import dk.lorbelio.p2p.feature.myshop.service.model.ReceiptData
import dk.lorbelio.p2p.service.model.ReconciledReceipt
import dk.lorbelio.p2p.service.model.ServiceError
import kotlinx.coroutines.launch
import timber.log.Timber

class MyShopReceiptViewModel(
    private val paymentId: String,
    private val myShopPaymentsRepository: MyShopRepository
) : BaseViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val reconciledReceipt: MutableLiveData<ReconciledReceipt?> = MutableLiveData()
    val reconcileEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val receipt: MutableLiveData<MyShopReceipt> = MutableLiveData()

    val errorEvent = SingleLiveEvent<ServiceError>()
    val exceptionEvent = SingleLiveEvent<Throwable>()
    val closeEvent = SingleLiveEvent<Unit?>()
    val urlEvent = SingleLiveEvent<String>()

    init {
        loadReceipt(paymentId)
    }

    private fun isPaymentReceipt(receipt: MyShopReceipt) = receipt.type == PaymentType.Payment

    private fun loadReceipt(paymentId: String){
        viewModelScope.launch {
            loading.value = true
            when (val data = myShopPaymentsRepository.getReceiptData(paymentId)) {
                is ReceiptData.Success -> {
                    receipt.value = data.data
                    checkIfReceiptReconcileIsEnabled(data.data)
                }
                is ReceiptData.Error -> errorEvent.setValueOrClear(data.serviceError)
            }
            // This line runs after the reconcile check as well, because that method catches its
            // own exceptions and reports them through exceptionEvent.
            loading.value = false
        }
    }

    // Reconciling is only offered for payments that have not been reconciled yet
    private suspend fun checkIfReceiptReconcileIsEnabled(receipt: MyShopReceipt) {
        try {
            // The matching reconciled receipt, or null if none has this payment id, is published
            // and also decides the flag. For example, no match and type Payment gives true, while
            // a match or any other type gives false.
            reconciledReceipt.value = myShopPaymentsRepository.getReconciledReceipts().firstOrNull { it.paymentId == receipt.paymentId }
                .also { reconcileEnabled.value = it == null && isPaymentReceipt(receipt) }
        } catch (exception: Exception) {
            Timber.d(exception)
            exceptionEvent.setValueOrClear(exception)
        }
    }

    fun onReconcileConfirmed() {
        viewModelScope.launch {
            try {
                // This throws NullPointerException if it is called before the receipt has loaded,
                // and the catch below turns that into an exception event.
                val receipt = receipt.value!!
                myShopPaymentsRepository.getReconciledReceipt(receipt.paymentId)
                checkIfReceiptReconcileIsEnabled(receipt)
            } catch (exception: Exception) {
                Timber.d(exception)
                exceptionEvent.setValueOrClear(exception)
            }
        }
    }

    fun dismissCloseEvent() {
        closeEvent.setValueOrClear()
    }

    fun openUrl(url: String) {
        urlEvent.setValueOrClear(url)
    }
}
