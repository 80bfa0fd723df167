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
     * The data binding of the row: a data-bound row (its root tagged "layout/<name>_0") gets it with
     * the holder, so its bindings run once the row is shown, whether its adapter asks for it or not;
     * other rows never ask for it.
     */
    val binding: ViewDataBinding by lazy { DataBindingUtil.bind<ViewDataBinding>(itemView)!! }

    init {
        if ((itemView.tag as? String)?.startsWith("layout/") == true) {
            binding
        }
    }

    val layoutId: Int
        get() = itemViewType
}
