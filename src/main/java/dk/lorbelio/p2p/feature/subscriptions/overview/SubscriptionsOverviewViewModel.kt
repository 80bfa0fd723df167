/*
 * Loads the user's agreements from the repository into LiveData and lets the user search the
 * merchants listed in them. onLoadAgreements sets loading to true, waits for the repository in
 * viewModelScope, and then either stores the agreements or sends the throwable as a one-shot
 * error. Search text is trimmed and matched by name against potentialMerchants, and the matches
 * are written to merchants. Selecting a search result looks up that id only in the current
 * merchants list, so a merchant can only be picked after agreements have loaded and a search has
 * filled the list.
 */
package dk.lorbelio.p2p.feature.subscriptions.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import util.exhaustive
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.search.SearchResultListener
import dk.lorbelio.p2p.feature.search.model.SearchResultsItem
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreements
import dk.lorbelio.p2p.service.model.recurring.Agreements
import dk.lorbelio.p2p.service.model.recurring.Merchant
import kotlinx.coroutines.launch

class SubscriptionsOverviewViewModel(private val subscriptionsRepository: SubscriptionsRepository) : BaseViewModel(),
    SearchResultListener {

    val agreements = MutableLiveData<Agreements>()
    val merchants = MutableLiveData<List<Merchant>>()
    /**
     * Starts as true, so the screen shows loading before the first call to onLoadAgreements.
     */
    val loading = MutableLiveData(true)
    val searchQuery = NonNullLiveData("")
    val hasSearchText = MutableLiveData(false)
    val errors = SingleLiveEvent<Throwable>()

    val retryEvent = SingleLiveEvent<Unit?>()

    fun retry() {
        retryEvent.clear()
    }

    fun onLoadAgreements() {
        loading.value = true
        viewModelScope.launch {
            when (val response = subscriptionsRepository.getAgreements()) {
                is SubscriptionsAgreements.Success -> {
                    agreements.value = response.agreements
                }
                is SubscriptionsAgreements.Error -> {
                    errors.setValueOrClear(response.throwable)
                }
            }.exhaustive
            // This runs after both the success and the error branch, so the loading state is
            // cleared either way.
            loading.value = false
        }
    }

    override fun onResultSelected(item: SearchResultsItem) {

        // Nothing is emitted if merchants is still null or no merchant in the filtered list has
        // the item's id.
        merchants.value?.firstOrNull { it.id == item.id }?.let {
            merchantSelected.setValueOrClear(it)
        }

    }

    fun onSearchTextChanged(text: CharSequence?) {
        // A null text returns early, so hasSearchText, searchQuery and merchants keep their
        // previous values.
        text ?: return

        // For example, "  gym " is stored and matched as "gym", and input made only of spaces
        // counts as no search text.
        val query = text.toString().trim()
        hasSearchText.value = query.isNotEmpty()
        searchQuery.value = query

        filterMerchants(query)
    }

    private fun filterMerchants(query: String) {
        // An empty query keeps every potential merchant, because every name contains the empty
        // string. If agreements has not loaded yet, merchants is set to null.
        merchants.value = agreements.value?.potentialMerchants?.filter {
            it.name.contains(query, ignoreCase = true)
        }
    }

    val merchantSelected = SingleLiveEvent<Merchant>()
}
