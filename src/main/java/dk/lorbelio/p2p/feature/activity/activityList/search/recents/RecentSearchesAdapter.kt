/*
 * Shows the user's recent search strings as rows and reports a tapped string through
 * onRecentSearchClicked. recentSearches is a plain var, so assigning it does not notify the
 * adapter; rows refresh only after a separate notify call.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search.recents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.utils.listener.setThrottledClickListener

class RecentSearchesAdapter(
    private val onRecentSearchClicked: (String) -> Unit,
) : RecyclerView.Adapter<RecentSearchesAdapter.RecentSearchViewHolder>() {

    inner class RecentSearchViewHolder(itemView: View) : ItemViewHolder(itemView) {

        val recentOptionView: TextView = itemView.findViewById(ViewIds.tvRecentOption)
    }

    var recentSearches: List<String> = emptyList()

    override fun onBindViewHolder(holder: RecentSearchViewHolder, position: Int) {
        val recentSearch = recentSearches[position]

        // The listener is replaced on every bind, so a recycled row sends the string it currently
        // shows and not the string of its previous position.
        holder.itemView.setThrottledClickListener {
            onRecentSearchClicked.invoke(recentSearch)
        }

        holder.recentOptionView.text = recentSearch
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentSearchViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)
        return RecentSearchViewHolder(view)
    }

    override fun getItemCount(): Int = recentSearches.size
    /**
     * The layout id is used as the view type and inflated as-is in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_recent_search
}
