package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of [BaseHandler]s: the priority of each handler is the layout of its row, and the
 * handler binds the row. An [ObservableList] is followed, so the rows change with it.
 */
class ListItemAdapter(private val items: List<BaseHandler>) : RecyclerView.Adapter<ItemViewHolder>() {

    init {
        @Suppress("UNCHECKED_CAST")
        (items as? ObservableList<BaseHandler>)?.addOnListChangedCallback(
            object : ObservableList.OnListChangedCallback<ObservableList<BaseHandler>>() {
                override fun onChanged(sender: ObservableList<BaseHandler>) = notifyDataSetChanged()
                override fun onItemRangeChanged(sender: ObservableList<BaseHandler>, positionStart: Int, itemCount: Int) =
                    notifyItemRangeChanged(positionStart, itemCount)
                override fun onItemRangeInserted(sender: ObservableList<BaseHandler>, positionStart: Int, itemCount: Int) =
                    notifyItemRangeInserted(positionStart, itemCount)
                override fun onItemRangeMoved(sender: ObservableList<BaseHandler>, fromPosition: Int, toPosition: Int, itemCount: Int) =
                    notifyDataSetChanged()
                override fun onItemRangeRemoved(sender: ObservableList<BaseHandler>, positionStart: Int, itemCount: Int) =
                    notifyItemRangeRemoved(positionStart, itemCount)
            })
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].priority

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = items[position].bind(holder, position)
}
