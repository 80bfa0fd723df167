/*
 * Loads the MyShop payout details for one gift as soon as it is constructed, and publishes the
 * outcome through LiveData. The receipt is published on success, a one-shot error event on
 * failure, and a loading flag throughout. The request runs in viewModelScope, so it is cancelled
 * when the view model is cleared.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.MyShopPayOutResult
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.service.model.ServiceError
import javax.inject.Inject
import kotlinx.coroutines.launch
import util.exhaustive

class GiftPayOutMyShopReceiptViewModel @Inject constructor(
    giftId: String,
    private val giftsRepository: GiftRepository
) : BaseViewModel() {

    //region Payout My Shop Gift LiveData

    private val receiptLiveData = MutableLiveData<MyShopPayOutResult.MyShopPayOutSuccess>()
    val receipt: MutableLiveData<MyShopPayOutResult.MyShopPayOutSuccess>
        get() = receiptLiveData

    /**
     * Loading starts as true, so an observer sees the loading state before the coroutine has run.
     */
    private val loadingLiveData = MutableLiveData<Boolean>(true)
    val loading: MutableLiveData<Boolean>
        get() = loadingLiveData

    private val errorLiveData = SingleLiveEvent<ReceiptViewError>()
    val errorEvents: SingleLiveEvent<ReceiptViewError>
        get() = errorLiveData

    //endregion

    init {
        // This init block comes after the LiveData properties. The launched coroutine may write to
        // them straight away, and property initializers and init blocks run in declaration order.
        loadReceipt(giftId)
    }

    private fun loadReceipt(giftId: String) {
        viewModelScope.launch {
            loadingLiveData.value = true
            // The repository result has exactly two cases. Both clear the loading flag before
            // publishing, so observers see loading end before the receipt or the error arrives.
            when (val result = giftsRepository.getPayOutToMyShopDetails(giftId)) {
                is MyShopPayOutResult.MyShopPayOutSuccess -> {
                    loadingLiveData.value = false
                    receiptLiveData.value = result
                }
                is MyShopPayOutResult.MyShopPayOutError -> {
                    loadingLiveData.value = false
                    errorLiveData.value = ReceiptViewError.GetPayOutMoneyGiftToMyShopReceiptError(result.serviceError)
                }
            }.exhaustive
        }
    }

    /**
     * The fragment's showViewError handles these error types case by case, so a new subclass must
     * also be handled there.
     */
    sealed class ReceiptViewError {
        data class GetPayOutMoneyGiftToMyShopReceiptError(val serviceError: ServiceError) :
            ReceiptViewError()

        /**
         * Equality, hash and string form all read throwable, which must be set before any of them
         * is used.
         */
        class GenericError protected constructor() : ReceiptViewError() {
            lateinit var throwable: Throwable
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is GenericError) return false
                return throwable == other.throwable
            }

            override fun hashCode(): Int = throwable.hashCode()

            override fun toString(): String = "GenericError(throwable=$throwable)"
        }
    }
}
