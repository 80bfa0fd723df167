package app.base

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder for one row of a list. The adapters use the row's layout id as its view type.
 */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The data binding of the row, made on first use: rows whose layout is not data-bound never ask
     * for it.
     */
    val binding: ViewDataBinding by lazy { DataBindingUtil.bind<ViewDataBinding>(itemView)!! }

    val layoutId: Int
        get() = itemViewType
}
