/*
 * Loads the gift for one giftId as soon as the view model is created, and publishes both the
 * result and a loading flag as LiveData.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.refund

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.GiftPurchaseResult
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import kotlinx.coroutines.launch

/**
 * Loads a refund receipt.
 */
class GiftsRefundReceiptViewModel(
    private val giftId: String,
    private val giftsRepository: GiftRepository
) : BaseViewModel() {

    val receipt = MutableLiveData<GiftPurchaseResult>()
    val loading = MutableLiveData<Boolean>()

    init {
        // viewModelScope dispatches on the main thread, so the LiveData values can be set
        // directly, and the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            loading.value = true
            receipt.value = giftsRepository.getGift(giftId)
            loading.value = false
        }
    }

}
