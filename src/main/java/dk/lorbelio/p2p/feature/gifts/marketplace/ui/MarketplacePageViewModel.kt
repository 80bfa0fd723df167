/*
 * Loads one marketplace page from the gift repository and exposes it as observable state: a
 * loading flag, an error flag, the page content and a one-shot failure event. It also keeps a
 * first-in, first-out queue of unopened gift ids. Each call to emitNextGiftId releases one queued
 * id through a one-shot event.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.marketplace.MarketplacePage
import app.marketplace.PageResult
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import kotlinx.coroutines.launch
import timber.log.Timber
import util.exhaustive

class MarketplacePageViewModel(private val giftsRepository: GiftRepository) : BaseViewModel() {

    val loading = NonNullLiveData(false)

    val hasError = NonNullLiveData(false)

    val nextGiftId = SingleLiveEvent<String>()

    val items = MutableLiveData<MarketplacePage>()

    val fetchResult = SingleLiveEvent<PageResult.Failure>()

    private val unopenedGifts = ArrayDeque<String>()

    private val defaultPageName = "frontpage"

    fun fetchItems(pageName: String?) {
        // A null or blank name falls back to the default, so "  " loads "frontpage".
        val name = if (pageName.isNullOrBlank()) defaultPageName else pageName
        loading.value = true
        // Cleared before each fetch so a retry does not start with an old error still showing.
        hasError.value = false

        viewModelScope.launch {
            try {
                when (val result = giftsRepository.getGiftStatus(name)) {
                    is PageResult.Success -> {
                        items.value = result.page
                    }
                    is PageResult.Failure -> {
                        // A failure result both goes out as a one-shot event, so its details can
                        // be acted on, and sets the error flag.
                        fetchResult.setValueOrClear(result)
                        hasError.value = true
                    }
                }.exhaustive
            } catch (exception: Exception) {
                // A thrown exception only sets the flag and is logged, and items keeps its
                // previous page.
                hasError.value = true
                Timber.d(exception)
            }
            // Runs after whichever branch was taken, so loading is reset on success, failure
            // result and caught exception alike.
            loading.value = false
        }
    }

    fun emitNextGiftId() {
        // With an empty queue nothing is emitted.
        if (unopenedGifts.size > 0) {
            nextGiftId.setValueOrClear(unopenedGifts.removeFirst())
        }
    }

    fun addUnopenedGifts(unopenedGifts: List<String>) {
        this.unopenedGifts.addAll(unopenedGifts)
        // If the queue was empty, adding ["a", "b"] emits "a" and leaves "b" queued. If ids were
        // already waiting, the oldest of those is emitted instead.
        emitNextGiftId()
    }
}
