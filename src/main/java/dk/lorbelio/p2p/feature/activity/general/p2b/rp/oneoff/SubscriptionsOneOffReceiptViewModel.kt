/*
 * Loads one payment receipt from SubscriptionsRepository as soon as the view model is built and
 * publishes the result. loadingLiveData stays true from init until the result has been dispatched.
 * An Error result goes to the single-event receiptErrorLiveData and a Success to successLiveData,
 * which keeps the latest value for later observers.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.oneoff

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import javax.inject.Inject
import kotlinx.coroutines.launch

class SubscriptionsOneOffReceiptViewModel @Inject constructor(
        private val paymentId: String,
        private val subscriptionsRepository: SubscriptionsRepository
) : BaseViewModel() {
    val successLiveData = MutableLiveData<SubscriptionsReceipt.Success>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = SingleLiveEvent<Throwable>()
    val receiptErrorLiveData = SingleLiveEvent<SubscriptionsReceipt.Error>()

    /**
     * Loading is raised before the launch, so an observer never sees false before the first
     * result.
     */
    init {
        loadingLiveData.value = true
        loadReceipt()
    }

    private fun loadReceipt() {
        viewModelScope.launch {
            dispatchReceipt(
                    subscriptionsRepository
                            .getPaymentReceipt(paymentId)
            )

            // Cleared only after dispatch, so observers get the result before loading turns false.
            loadingLiveData.value = false
        }
    }

    /**
     * The when must cover each SubscriptionsReceipt subtype; a subtype not listed here would
     * publish nothing.
     */
    private fun dispatchReceipt(receipt: SubscriptionsReceipt) {
        when (receipt) {
            is SubscriptionsReceipt.Error -> receiptErrorLiveData.value = receipt
            is SubscriptionsReceipt.Success -> successLiveData.value = receipt
        }
    }
}
