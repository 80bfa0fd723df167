/*
 * Loads one gift's receipt for display and lets the user cancel the gift, with results exposed
 * through LiveData and one-shot events. Construction starts the receipt fetch right away and, for
 * marketplace product gifts that have a product id, a second, parallel fetch for the product
 * image. Both run in viewModelScope. The loading flag follows the receipt fetch and the cancel
 * call, not the image fetch.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.gift.GiftTransaction
import app.gift.error.CancelGiftResult
import app.marketplace.OrderOverviewsResult
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.GiftPurchaseResult
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import kotlinx.coroutines.launch
import timber.log.Timber

class GiftsReceiptViewModel(
    private val giftId: String,
    private val giftType: GiftType,
    private val productId: String?,
    private val giftsRepository: GiftRepository
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>()

    val receipt = MutableLiveData<GiftTransaction>()

    val errorEvent = SingleLiveEvent<GiftPurchaseResult.Failure>()

    val cancelSuccessEvent = SingleLiveEvent<Unit?>()

    val cancelErrorEvent = SingleLiveEvent<CancelGiftResult.Failure>()

    val productImageUrl = MutableLiveData<String>()

    init {
        // A marketplace gift with a null productId gets no image fetch, so productImageUrl stays
        // unset.
        if (giftType == GiftType.MarketplaceProduct) {
            productId?.let { fetchOrderOverview(it) }
        }

        viewModelScope.launch {
            loading.value = true
            // Every path clears loading: a success, a failure result or a thrown exception. Both
            // kinds of failure reach the view through errorEvent.
            try {
                when (val result = giftsRepository.getGift(giftId)) {
                    is GiftPurchaseResult.Success -> {
                        receipt.value = result.giftReceipt
                        loading.value = false
                    }
                    is GiftPurchaseResult.Failure -> {
                        errorEvent.setValueOrClear(result)
                        loading.value = false
                    }
                }.exhaustive()
            } catch (e: Exception) {
                Timber.d(e)
                // The exception is wrapped so observers handle a single failure type.
                errorEvent.setValueOrClear(GiftPurchaseResult.Failure.GenericError(e))
                loading.value = false
            }
        }
    }

    private fun fetchOrderOverview(giftItemId: String) {
        viewModelScope.launch {
            try {
                // Only the first overview is used. An empty list makes first() throw, and the
                // catch below logs that instead of crashing.
                when (val result = giftsRepository.getGiftsByIds(arrayOf(giftItemId))) {
                    is OrderOverviewsResult.Success -> {
                        productImageUrl.value = result.orderOverviews.first().productImageUrl
                    }
                    is OrderOverviewsResult.Failure -> {
                        // NOP
                    }
                }.exhaustive()
            } catch (e: Exception) {
                Timber.e(e, "Failed to get order overview for giftItemId $giftItemId")
            }
        }
    }

    fun cancelGift() {
        viewModelScope.launch {
            loading.value = true
            // An Idle result counts as success, and any Failure is passed on with its details.
            when (val result = giftsRepository.getGiftImage(giftId)) {
                is CancelGiftResult.Idle -> cancelSuccessEvent.setValueOrClear()
                is CancelGiftResult.Failure -> cancelErrorEvent.setValueOrClear(result)
            }.exhaustive()
            loading.value = false
        }
    }

    companion object
}
