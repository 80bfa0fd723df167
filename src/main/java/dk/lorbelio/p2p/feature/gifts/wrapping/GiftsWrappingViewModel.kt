/*
 * Loads the wrapping items for one gift type from the repository and exposes them to a screen as
 * LiveData, along with loading and failure state. Loading starts in init and can be rerun by
 * calling fetchWrappingItems again. Each run resets loading and done, then a coroutine in
 * viewModelScope either publishes wrappingItems or emits a one-shot failure event and sets done.
 */
package dk.lorbelio.p2p.feature.gifts.wrapping

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.feature.gifts.repository.GiftsWrappingResult
import kotlinx.coroutines.launch
import timber.log.Timber

class GiftsWrappingViewModel(
    private val giftsRepository: GiftRepository,
    val message: String?,
    val sender: String?,
    val giftType: GiftType
) : BaseViewModel() {

    val loading = NonNullLiveData(true)
    val wrappingItems = MutableLiveData<List<GiftsWrappingItem>>()
    val resultEvent = SingleLiveEvent<GiftsWrappingResult.Failure>()
    /**
     * Becomes true only after a failure or exception; a successful fetch leaves it false.
     */
    val done = NonNullLiveData(false)

    init {
        fetchWrappingItems()
    }

    fun fetchWrappingItems() {
        loading.value = true
        done.value = false

        viewModelScope.launch {
            try {
                when (val result = giftsRepository.getGiftTypeDetails(giftType)) {
                    is GiftsWrappingResult.Success -> {
                        wrappingItems.value = result.wrappingItems
                    }
                    is GiftsWrappingResult.Failure -> {
                        resultEvent.setValueOrClear(result)
                        done.value = true
                    }
                }.exhaustive
            } catch (ex: Exception) {
                when (ex) {
                    else -> {
                        // An exception thrown during the fetch is wrapped as GenericError, so
                        // observers receive it through the same failure event as repository
                        // failures.
                        resultEvent.setValueOrClear(GiftsWrappingResult.Failure.GenericError(ex))
                        done.value = true
                        Timber.d(ex)
                    }
                }
            } finally {
                // Runs after success, failure and exception alike, so loading always returns to
                // false once the coroutine finishes.
                loading.value = false
            }
        }
    }

    companion object

}
