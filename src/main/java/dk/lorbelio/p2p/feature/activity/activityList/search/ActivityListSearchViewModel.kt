/*
 * Backs a searchable, paged activity list, with a list of recent searches kept in a persistent
 * store. Query changes go through applyQuery, which trims and filters the text, resets paging and
 * either starts a search or empties the list. Each load goes through performLoad, which cancels
 * any running search job and then merges results into activities. pagingState is shared between
 * loads: empty means the next load fetches the first page, and each response supplies the token
 * for the one after it.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.activity.activityList.BaseActivityListViewModel
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse
import dk.lorbelio.p2p.feature.activity.activityList.service.ActivityListSearchServiceError
import dk.lorbelio.p2p.feature.activity.activityList.service.ActivityListService
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.preferences.ActivityListPersistentState as SearchHistoryStore
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import timber.log.Timber

class ActivityListSearchViewModel(
    private val activityListService: ActivityListService,
    private val activityListPersistentState: SearchHistoryStore
) : BaseActivityListViewModel() {

    companion object {
        const val PAGE_SIZE = 8
    }

    // LiveData
    val loading2 = NonNullLiveData(false)
    val errorEvent = SingleLiveEvent<ActivityListSearchServiceError>()
    val resetEvent = SingleLiveEvent<Unit?>()
    val clearEvent = SingleLiveEvent<Unit?>()
    val activities = NonNullLiveData(emptyList<ActivityResponse>())
    val query = NonNullLiveData("")
    val hasQuery = query.map { it.isNotEmpty() }
    val emptyState = activities.map { it.isEmpty() }
    val refreshing = NonNullLiveData(true)
    /**
     * Read from the store once at construction; it is only refreshed after saveQuery or
     * clearRecentSearches.
     */
    val recentSearches = NonNullLiveData(loadRecentSearches())

    val hasRecentSearches = recentSearches.map { it.isEmpty() }

    // Paging and search job state
    var pagingState: String = ""
    private var searchJob: Job? = null

    private fun loadRecentSearches(): List<String> {
        // Only the first ten entries, in the order the store returns them, are shown.
        return activityListPersistentState.getRecentSearches().toList().take(10)
    }

    private fun isQueryNotEmpty() = query.value.isNotEmpty()

    private fun performLoad(loading: MutableLiveData<Boolean>) {
        // Cancelling first keeps a slow earlier response from overwriting the results of a newer
        // query.
        searchJob?.cancel()
        // When a first-page load replaces a page load, the cancelled job never clears loadingMore
        // itself, so it is cleared here.
        if (loading !== loadingMore) loadingMore.value = false

        searchJob = viewModelScope.launch {
            try {
                loading.value = true

                val response = activityListService.searchActivities(searchTerm = query.value, pagingState = pagingState)

                when (response) {
                    is ServiceResult.Success -> {

                        val data = response.data
                        // For example, with eight items shown and a non-empty token, a page of
                        // eight more gives sixteen items.
                        activities.value = if (pagingState.isEmpty()) data.activities
                        else activities.value.plus(data.activities).toList()

                        // The response's token replaces the old one, so a later loadNextPage
                        // continues from this page.
                        pagingState = data.pagingState
                        loading.value = false
                    }

                    is ServiceResult.Failure -> {
                        errorEvent.value = response.error
                        loading.value = false
                    }
                }
            } catch (e: CancellationException) {
                // not failure, don't update anything
            } catch (e: Exception) {
                // Any other failure is logged and reported as an unknown search error, so the
                // screen still gets an error event.
                Timber.e(e, "Activity list search failed")
                errorEvent.value = ActivityListSearchServiceError.Unknown(e.toServiceError())
                loading.value = false
            }
        }
    }

    private fun applyQuery(value: CharSequence, filter: (CharSequence) -> Boolean = { true }) {
        val trimmed = value.toString().trim()

        if (trimmed != query.value) {
            // With the minimum-length filter, typing "a" after "ab" sets the query to "" and
            // empties the list rather than searching.
            query.value = if (filter.invoke(trimmed)) trimmed else ""
            // A changed query always restarts paging, so the next results replace the list instead
            // of being appended to it.
            pagingState = ""
            if (isQueryNotEmpty()) {
                performLoad(loading2)
            } else
                activities.value = emptyList()
        }
    }

    fun clearRecentSearches() {
        activityListPersistentState.clearRecentSearches()
        recentSearches.value = loadRecentSearches()
    }

    fun triggerClearEvent() {
        clearEvent.clear()
    }

    fun resetSearch() {
        applyQuery("")
        resetEvent.clear()
    }

    override fun loadNextPage() {
        if (pagingState.isNotEmpty()) {
            performLoad(loadingMore)
        }
    }

    override fun reloadFirstPage() {
        if (isQueryNotEmpty()) {
            pagingState = ""
            performLoad(loading2)
        }
    }

    fun updateQuery(value: CharSequence) {
        applyQuery(value)
    }

    fun updateQueryMinLength(value: CharSequence) {
        // Queries of one character after trimming count as empty.
        applyQuery(value) { it.length > 1 }
    }

    fun saveQuery() {
        // Stores the current query as it is, then reloads the list so recentSearches matches the
        // store.
        activityListPersistentState.addRecentSearch(query.value)
        recentSearches.value = loadRecentSearches()
    }
}
