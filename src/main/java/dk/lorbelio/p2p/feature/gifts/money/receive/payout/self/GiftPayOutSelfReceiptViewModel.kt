/*
 * Loads the self-payout receipt for one gift as soon as the view model is created. It exposes the
 * outcome through LiveData: a success result, a loading flag and a one-shot error event.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.self

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.ReceiptResult
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.service.model.ServiceError
import kotlinx.coroutines.launch

class GiftPayOutSelfReceiptViewModel constructor(
    private val giftId: String,
    private val giftsRepository: GiftRepository
) : BaseViewModel() {

    sealed class ReceiptState {
        data class GetPayOutMoneyGiftToSelfReceiptError(val serviceError: ServiceError) : ReceiptState()
        data class GenericError(val throwable: Throwable) : ReceiptState()
    }

    val confirmResult = MutableLiveData<ReceiptResult.ReceiptSuccess>()

    /**
     * Starts true so observers show loading before the first fetch finishes.
     */
    val loading = MutableLiveData(true)

    val error = SingleLiveEvent<ReceiptState>()

    /**
     * Runs the fetch at construction, so observers only need to subscribe.
     */
    init {
        loadReceipt(giftId)
    }

    private fun loadReceipt(giftId: String) {
        viewModelScope.launch {
            loading.value = true
            // In both branches loading is cleared before the result or error is published, so
            // observers see the flag drop first.
            when (val result = giftsRepository.getPayOutToSelfDetails(giftId)) {
                is ReceiptResult.ReceiptSuccess -> {
                    loading.value = false
                    confirmResult.value = result
                }
                is ReceiptResult.ReceiptError -> {
                    loading.value = false
                    error.value = ReceiptState.GetPayOutMoneyGiftToSelfReceiptError(result.serviceError)
                }
            }
        }
    }
}
