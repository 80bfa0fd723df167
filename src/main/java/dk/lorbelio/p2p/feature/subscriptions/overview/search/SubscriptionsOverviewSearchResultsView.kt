/*
 * Shows merchants whose names contain the current search text, ordered by search relevance.
 * Assigning either merchants or searchString reruns updateResults. It filters and sorts the list,
 * tags each item with its position type and hands the items to the SearchResultsAdapter. It then
 * shows or hides the list and the no-results texts. The adapter and its Coil-backed image loader
 * are installed in onFinishInflate, so both properties must be assigned only after that has run.
 */
package dk.lorbelio.p2p.feature.subscriptions.overview.search

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.SubscriptionsSearchResultsBinding
import dk.lorbelio.p2p.feature.search.SearchResultListener
import dk.lorbelio.p2p.feature.search.SearchResultsAdapter
import dk.lorbelio.p2p.feature.search.model.SearchResultType
import dk.lorbelio.p2p.feature.search.model.SearchResultsItem
import dk.lorbelio.p2p.feature.search.model.getSearchResultItem
import dk.lorbelio.p2p.feature.util.extensions.toLowerCaseLocale
import dk.lorbelio.p2p.service.model.recurring.Merchant
import comparators.SearchRelevanceComparator

class SubscriptionsOverviewSearchResultsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(
    context,
    attrs, defStyle
) {

    /**
     * Null means no data yet: updateResults then returns at once and leaves whatever the adapter
     * already shows.
     */
    var merchants: List<Merchant>? = null
        set(value) {
            field = value
            updateResults()
        }

    /**
     * An empty or blank string matches every merchant, because contains("") is true, but
     * updateResultsVisibility still hides the list in that case.
     */
    var searchString: String = ""
        set(value) {
            field = value
            updateResults()
        }

    /**
     * Looks up the RecyclerView on every access and casts its adapter. This only works once
     * onFinishInflate has assigned a SearchResultsAdapter.
     */
    private val adapter: SearchResultsAdapter
        get() = findViewById<RecyclerView>(ViewIds.rvSearchResults).adapter as SearchResultsAdapter

    init {
        // Attaching to this FrameLayout makes the layout's views children of this view, which
        // every findViewById call here relies on.
        SubscriptionsSearchResultsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val imageLoader = object : SearchResultsAdapter.ImageLoader {
            override fun loadImage(imageView: ImageView, searchResultsItem: SearchResultsItem) {

                // The background is set before the request is queued, so the logo shape shows
                // while the image loads.
                imageView.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.shape_bg_search_merchant_logo
                )

                val imgUrl = searchResultsItem.imageUrl
                val loader = Coil.imageLoader(imageView.context)
                // Without a URL, the placeholder drawable itself is loaded as the data. With a
                // URL, the same drawable is shown as the placeholder until the download finishes.
                if (imgUrl == null) {
                    loader.enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(R.drawable.ic_merchant_logo_placeholder_inverted)
                            .target(imageView)
                            .build()
                    )
                } else {
                    loader.enqueue(
                        ImageRequest.Builder(imageView.context)
                            .data(imgUrl)
                            .target(imageView)
                            .placeholder(R.drawable.ic_merchant_logo_placeholder_inverted)
                            .build()
                    )
                }

            }
        }

        findViewById<RecyclerView>(ViewIds.rvSearchResults).adapter = SearchResultsAdapter(imageLoader)
    }

    fun setOnSearchItemSelected(listener: SearchResultListener) {
        adapter.listener = listener
    }

    /**
     * Builds the adapter items from the filtered list. For example, three matches get
     * FIRST_AND_NOT_SINGLE, MIDDLE and LAST, while a single match gets SINGLE.
     */
    private fun updateResults() {
        val merchants = merchants ?: return
        val adapter = this.adapter
        val filteredItems = merchants.filterMerchants(searchString)
        val filteredItemsListSize = filteredItems.size
        // map gives no index, so this counter tracks the position and is increased after each
        // item's type is chosen.
        var index = 0
        adapter.items = filteredItems.map { merchant ->
            val searchResultType = when {
                (index == 0 && filteredItemsListSize == 1) -> SearchResultType.SINGLE
                (index == 0 && filteredItemsListSize > 1) -> SearchResultType.FIRST_AND_NOT_SINGLE
                (filteredItemsListSize > 1 && index == filteredItemsListSize - 1) -> SearchResultType.LAST
                else -> SearchResultType.MIDDLE
            }
            index++
            merchant.getSearchResultItem(context, searchResultType, searchString.toLowerCaseLocale())
        }

        // Both checks read the items just assigned, so they always reflect the current query.
        updateNoResultsView(adapter.items, searchString)
        updateResultsVisibility(adapter.items, searchString)
        // Returns to the top so the most relevant match is in view after each change.
        findViewById<RecyclerView>(ViewIds.rvSearchResults).smoothScrollToPosition(0)
    }

    private fun updateNoResultsView(items: List<SearchResultsItem>, searchQuery: String) {
        if (items.isEmpty()) {
            val noMerchantsFound = resources.getString(R.string.mpr_search_no_merchants_found_text)
            // The placeholder's position is taken before it is replaced, so it marks where the
            // query starts in the final text. For "No merchant %1$s" and the query "abc", the
            // colour and bold spans cover characters 12 to 15.
            val boldStartIndex = noMerchantsFound.indexOf("%1\$s")
            val noMerchantsFoundBody = noMerchantsFound.replace("%1\$s", searchQuery)

            findViewById<TextView>(ViewIds.tvNoResultsFoundText).text = SpannableString(noMerchantsFoundBody).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)),
                    boldStartIndex,
                    boldStartIndex + searchQuery.length,
                    0
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldStartIndex,
                    boldStartIndex + searchQuery.length,
                    0
                )

            }
            findViewById<TextView>(ViewIds.tvNoResultsFoundHeader).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.tvNoResultsFoundText).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ViewIds.tvNoResultsFoundHeader).visibility = View.GONE
            findViewById<TextView>(ViewIds.tvNoResultsFoundText).visibility = View.GONE
        }
    }

    /**
     * The list stays hidden for a blank query even when merchants are loaded.
     */
    private fun updateResultsVisibility(items: List<SearchResultsItem>, searchQuery: String) {
        if (searchQuery.isBlank() || items.isEmpty()) {
            findViewById<RecyclerView>(ViewIds.rvSearchResults).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(ViewIds.rvSearchResults).visibility = View.VISIBLE
        }
    }

    /**
     * Keeps names that contain the query, ignoring case, then sorts them with
     * SearchRelevanceComparator applied to the lower-cased names.
     */
    private fun List<Merchant>.filterMerchants(searchQuery: String): List<Merchant> {
        return filter {
            it.name.contains(searchQuery, true)
        }.sortedWith(
            MerchantNameComparator(
                SearchRelevanceComparator(
                    searchQuery
                )
            )
        )
    }

    /**
     * Adapts a String comparator to list elements by comparing lower-cased merchant names. It
     * casts every element to Merchant, so it can only sort Merchant lists.
     */
    private class MerchantNameComparator<T>(private val comparator: Comparator<String>) :
        Comparator<T> {
        override fun compare(merchant1: T, merchant2: T): Int {
            return comparator.compare(
                (merchant1 as Merchant).name.toLowerCaseLocale(),
                (merchant2 as Merchant).name.toLowerCaseLocale()
            )
        }
    }
}
