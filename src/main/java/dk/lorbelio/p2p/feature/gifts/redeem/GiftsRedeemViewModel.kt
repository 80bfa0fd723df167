/*
 * Drives gift redemption. The text in cardNumber is stripped of dashes and looked up through the
 * repository in a coroutine, with loading switched on around the call. The outcome is published to
 * redeemedCode or redeemError.
 */
package dk.lorbelio.p2p.feature.gifts.redeem

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureHighRiskAction
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemSuccess
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.exhaustive

/**
 * ViewModel for handling gift redemption flow
 */
class GiftsRedeemViewModel(
    giftsRepository: GiftRepository
) : BaseViewModel() {

    private val repository = giftsRepository

    val cardNumber = NonNullLiveData("")
    val loading = MutableLiveData<Boolean>()
    val redeemedCode = SingleLiveEvent<String>()
    val redeemError = SingleLiveEvent<RedeemResult.RedeemFailure>()

    /**
     * This lets the screen clear loading itself, which is needed after a high-risk failure because
     * redeem leaves loading set in that case.
     */
    fun dismissLoading(){
        loading.value = false
    }
    fun redeem(){
        viewModelScope.launch {
            loading.value = true
            // Only dashes are removed, so "1234-5678" becomes "12345678"; any other characters are
            // passed through as typed.
            val formattedRedeemId = cardNumber.value.filterNot { it == '-' }
            when(val redeemResult = repository.getRedeemableGift(formattedRedeemId)) {
                is RedeemSuccess -> {
                    redeemedCode.setValueOrClear(redeemResult.giftId)
                    // Loading stays true for another 500 ms after the code has been published.
                    delay(500)
                    loading.value = false
                }
                is RedeemFailure -> {
                    // On a high-risk failure loading is left on, so only dismissLoading clears it;
                    // every other failure clears it before the error is published.
                    if (redeemResult !is RedeemFailureHighRiskAction) {
                        loading.value = false
                    }
                    redeemError.setValue(redeemResult)
                }
            }.exhaustive
        }
    }

}
