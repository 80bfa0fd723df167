package app.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list adapter whose view type is the layout id of the row. Subclasses either override
 * [getLayoutResId] and [bind], or the adapter methods themselves.
 */
abstract class ItemListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, ItemViewHolder>(diffCallback) {

    @LayoutRes
    open fun getLayoutResId(position: Int): Int = super.getItemViewType(position)

    open fun bind(holder: ItemViewHolder, position: Int) {}

    override fun getItemViewType(position: Int): Int = getLayoutResId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = bind(holder, position)
}
