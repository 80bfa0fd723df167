/*
 * Fetches one subscription receipt for paymentId as soon as it is constructed. A Success goes to
 * successLiveData and an Error goes to receiptErrorLiveData, while loadingLiveData is true for the
 * duration of the load. Exceptions from the repository are not caught here.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.payment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import kotlinx.coroutines.launch

class SubscriptionsPaymentReceiptViewModel(
    private val paymentId: String,
    private val subscriptionsRepository: SubscriptionsRepository
) : BaseViewModel() {

    /**
     * MutableLiveData keeps the latest value, so an observer that registers later, such as a
     * re-created fragment view, still receives the receipt.
     */
    val successLiveData: MutableLiveData<SubscriptionsReceipt.Success> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val errorLiveData: SingleLiveEvent<Throwable> = SingleLiveEvent()
    val receiptErrorLiveData: SingleLiveEvent<SubscriptionsReceipt.Error> = SingleLiveEvent()

    init {
        // The load starts at construction, so the fragment never has to trigger it.
        loadReceipt()
    }

    private fun handleReceipt(receipt: SubscriptionsReceipt) {
        when (receipt) {
            is SubscriptionsReceipt.Success -> successLiveData.value = receipt
            is SubscriptionsReceipt.Error -> receiptErrorLiveData.setValue(receipt)
        }
    }

    private fun loadReceipt() {
        viewModelScope.launch {
            loadingLiveData.value = true

            try {
                val receipt = subscriptionsRepository.getReceipt(paymentId)
                handleReceipt(receipt)
            } finally {
                // Resets loading after a success, a receipt error, an exception or cancellation.
                loadingLiveData.value = false
            }
        }
    }
}
