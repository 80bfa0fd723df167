/*
 * On creation, loads the gift card by id and sets loading around the call. It publishes either the
 * unwrapped state or a one-shot error event. If the gift is unopened and claiming is allowed, a
 * second coroutine claims it. That claim posts a RefreshGiftsEvent on success or a dialog event on
 * failure. publishMessage and publishName read giftState, so they depend on a successful load.
 */
package dk.lorbelio.p2p.feature.gifts.receive

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galbeto.app.architecture.livedata.SingleLiveEvent

import util.exhaustive

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository

import kotlinx.coroutines.launch

import events.RefreshGiftsEvent

import de.greenrobot.event.EventBus

class ReceiveGiftAnimationViewModel(
    val isClaimAvailable: Boolean,
    val giftId: String,
    private val giftsRepository: GiftRepository,
) : BaseViewModel() {
    val giftState = MutableLiveData<UnwrappingResult.Unwrapped>()

    val nameText = SingleLiveEvent<String>()
    val messageText = SingleLiveEvent<String>()

    val navigateEvent = SingleLiveEvent<Unit?>()
    val errorEvent = SingleLiveEvent<UnwrappingResult.UnwrappingFailure>()
    val dialogEvent = SingleLiveEvent<ClaimResult.ClaimFailure>()
    val loading = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch {
            loading.value = true
            when (val result = giftsRepository.getReceiveGiftCard(giftId)) {
                is UnwrappingResult.Unwrapped -> {
                    giftState.value = result
                    // Runs only after giftState is set, so the claim step starts once the card is
                    // known.
                    markGiftAsOpened(result.isOpened)
                }
                is UnwrappingResult.UnwrappingFailure -> {
                    errorEvent.setValueOrClear(result)
                }
            }.exhaustive()
            // Reached after either branch, but the claim runs in its own coroutine, so loading is
            // false before that claim finishes.
            loading.value = false
        }
    }

    private fun markGiftAsOpened(opened: Boolean) {
        // For example, opened=false and isClaimAvailable=true starts a claim. opened=true, or a
        // false flag, does nothing.
        if (!opened && isClaimAvailable) {
            viewModelScope.launch {
                when (val result = giftsRepository.getReceiveGift(giftId)) {
                    is ClaimResult.ClaimSuccess -> EventBus.getDefault().post(RefreshGiftsEvent())
                    is ClaimResult.ClaimFailure -> dialogEvent.setValueOrClear(result)
                }.exhaustive()
            }
        }
    }

    fun publishMessage() {
        // The !! throws NullPointerException if this is called before the load succeeds or after a
        // failed load.
        messageText.setValueOrClear(giftState.value!!.greeting)
    }

    fun publishName() {
        nameText.setValueOrClear(giftState.value!!.giverName)
    }

    fun clearNavigateEvent() {
        navigateEvent.clear()
    }
}
