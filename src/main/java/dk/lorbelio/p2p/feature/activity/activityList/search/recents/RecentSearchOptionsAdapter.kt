/*
 * Lists the options of the recent-searches sheet in a RecyclerView and reports a tapped option
 * through a callback. The list is fixed to the single clear-recents option, which is submitted
 * when the adapter is constructed. getItemViewType returns a layout id that onCreateViewHolder
 * inflates. Each holder wires its own click listener, and onBindViewHolder sets the icon and label
 * for the bound option.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search.recents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds

class RecentSearchOptionsAdapter(
    private val onOptionSelected: (RecentSearchOption) -> Unit
) : ListAdapter<RecentSearchOption, RecentSearchOptionsAdapter.OptionViewHolder>(
    OptionDiffCallback()
) {

    open inner class OptionViewHolder(
        itemView: View,
        onOptionSelected: (RecentSearchOption) -> Unit
    ) : ItemViewHolder(itemView) {

        val iconView: ImageView = itemView.findViewById(ViewIds.ivOption)
        val labelView: TextView = itemView.findViewById(ViewIds.tvOption)

        init {
            itemView.setOnClickListener {
                // A click can arrive while the holder has no adapter position (NO_POSITION, -1),
                // and getItem(-1) would throw, so such clicks are ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The item is looked up at click time rather than captured at bind time, so the
                // click always matches the row's current position.
                val option = getItem(adapterPosition)
                onOptionSelected(option)
            }
        }
    }

    init {
        // Because the list is filled here, a newly built adapter shows the clear option without
        // the caller submitting anything.
        submitList(listOf(RecentSearchOption.ClearRecentsOption))
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val currentItem = getItem(position)
        when (currentItem) {
            RecentSearchOption.ClearRecentsOption -> {
                holder.iconView.setImageResource(R.drawable.ic_delete_dark_28dp)
                holder.labelView.text = holder.itemView.context
                    .getString(R.string.activity_list_search_clear_recents)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)
        return OptionViewHolder(view, onOptionSelected)
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate viewType
     * directly; every row uses this one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_activity_list_recent_searches_options_menu_item
    }

    class OptionDiffCallback : DiffUtil.ItemCallback<RecentSearchOption>() {
        override fun areItemsTheSame(
            oldItem: RecentSearchOption,
            newItem: RecentSearchOption
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: RecentSearchOption,
            newItem: RecentSearchOption
        ): Boolean {
            // ClearRecentsOption is an object with no data, so two such items always have equal
            // contents.
            return oldItem is RecentSearchOption.ClearRecentsOption
                    && newItem is RecentSearchOption.ClearRecentsOption
        }
    }
}
