/*
 * Shows ActivityListOption entries as icon-and-title rows and reports a tapped row through a
 * callback. submitOptions passes the list to ListAdapter's diffing, and OptionDiffCallback decides
 * which rows match. Each holder looks up its option at click time, so taps follow the current
 * list.
 */
package dk.lorbelio.p2p.feature.activity.activityList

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

class ActivityListOptionsAdapter(private val onOptionSelected: (ActivityListOption) -> Unit) :
    ListAdapter<ActivityListOption, ActivityListOptionsAdapter.OptionViewHolder>(OptionDiffCallback()) {

    private var options: List<ActivityListOption> = emptyList()

    fun submitOptions(value: List<ActivityListOption>) {
        this.options = value
        // A new list instance is sent each time, because ListAdapter ignores a submitList call
        // that passes the list it already holds.
        submitList(copyOf(value))
    }

    /**
     * Every option uses the same row layout, so any recycled holder fits any position.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_activity_list_menu_option
    }

    override fun onBindViewHolder(holder: ActivityListOptionsAdapter.OptionViewHolder, position: Int) {
        val option = getItem(position)
        // The sealed class has just these two objects, so each option gets an icon and a title.
        if (option == ActivityListOption.ExportOption) {
            holder.icon.setImageResource(R.drawable.ic_download)
            holder.title.text = holder.itemView.context.getString(R.string.activity_list_export_title)
        } else if (option == ActivityListOption.HelpOption) {
            holder.icon.setImageResource(R.drawable.ic_help)
            holder.title.text = holder.itemView.context.getString(R.string.activity_list_menu_option_help)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // The view type is the item layout resource
        val view: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return OptionViewHolder(view, onOptionSelected)
    }

    /**
     * It is an inner class so the click listener can call the adapter's getItem.
     */
    open inner class OptionViewHolder(itemView: View, onOptionSelected: (ActivityListOption) -> Unit) :
        ItemViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(ViewIds.ivOption)
        val title: TextView = itemView.findViewById(ViewIds.tvOption)

        init {
            itemView.setOnClickListener {
                // A holder whose item was removed, or whose layout is still pending, has
                // NO_POSITION. Calling getItem with it would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onOptionSelected(getItem(adapterPosition))
            }
        }
    }

    class OptionDiffCallback : DiffUtil.ItemCallback<ActivityListOption>() {

        /**
         * Delegates to areContentsTheSame, so both checks use the same type comparison.
         */
        override fun areItemsTheSame(oldItem: ActivityListOption, newItem: ActivityListOption): Boolean = areContentsTheSame(oldItem, newItem)

        /**
         * Two options match only if they are the same kind of object. For example, going from
         * [Export, Help] to [Help] matches Help and removes Export.
         */
        override fun areContentsTheSame(oldItem: ActivityListOption, newItem: ActivityListOption): Boolean {
            return (
                    oldItem is ActivityListOption.ExportOption && newItem is ActivityListOption.ExportOption
                    ) || (
                    oldItem is ActivityListOption.HelpOption && newItem is ActivityListOption.HelpOption
                    )
        }
    }

    private fun copyOf(list: List<ActivityListOption>): List<ActivityListOption> {
        val copy = mutableListOf<ActivityListOption>()
        copy.addAll(list)
        return copy
    }
}
