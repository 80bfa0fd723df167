/*
 * Shows search results in a RecyclerView and updates rows by diffing rather than redrawing the
 * whole list. Setting items passes the list to an AsyncListDiffer, which compares it with the
 * previous list in the background and then reports the changes to this adapter. Binding always
 * reads the differ's current list. On a partial rebind, the change payload lets the adapter skip
 * reloading the image and restyling the row. The style helpers choose backgrounds, separator and
 * spacing from the item's position type and write that type back into the item. listener must be
 * assigned before any row is clicked.
 */
package dk.lorbelio.p2p.feature.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.contactpicker.customview.searchresults.SearchResultOutlineProvider
import dk.lorbelio.p2p.feature.search.model.SearchResultType
import dk.lorbelio.p2p.feature.search.model.SearchResultsItem

class SearchResultsAdapter(private val imageLoader: ImageLoader) : RecyclerView.Adapter<ItemViewHolder>() {
    /**
     * Read only when a row is clicked, so a click before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: SearchResultListener

    /**
     * The initial emptyList() goes straight into the backing field without running the setter, so
     * the differ is not touched before it is created.
     */
    var items: List<SearchResultsItem> = emptyList()
        set(value) {
            field = value
            // The differ's list changes only after its diff finishes, so during that time this
            // field can be ahead of what the adapter displays.
            differ.submitList(value)
        }

    /**
     * Two items count as the same row when their ids match. Their contents are unchanged only when
     * all data-class fields are equal, including the mutable type.
     */
    object SearchResultDiffCallback : DiffUtil.ItemCallback<SearchResultsItem>() {
        override fun areItemsTheSame(oldItem: SearchResultsItem, newItem: SearchResultsItem): Boolean {
            return newItem.id == oldItem.id
        }

        override fun areContentsTheSame(oldItem: SearchResultsItem, newItem: SearchResultsItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Title and subtitle flags are always put, while type and image entries are added only
         * when those fields differ. For example, an item whose imageUrl changed but whose type did
         * not yields a bundle containing KEY_IMAGE and no KEY_TYPE.
         */
        override fun getChangePayload(oldItem: SearchResultsItem, newItem: SearchResultsItem): Bundle? {
            return Bundle().apply {
                putBoolean(SearchResultsItem.KEY_TITLE, true)
                putBoolean(SearchResultsItem.KEY_SUBTITLE, true)

                if (newItem.type != oldItem.type) putSerializable(SearchResultsItem.KEY_TYPE, newItem.type)
                if (newItem.imageUrl != oldItem.imageUrl) {
                    putString(SearchResultsItem.KEY_IMAGE, newItem.imageUrl)
                }
            }.takeIf { it.size() != 0 }
        }
    }

    /**
     * Bound to this adapter, so the differ's computed updates are dispatched as notify calls on
     * it.
     */
    private val differ: AsyncListDiffer<SearchResultsItem> = AsyncListDiffer(this, SearchResultDiffCallback)

    /**
     * Top row of a group: top-rounded backgrounds, no separator, space above only.
     */
    private fun applyFirstItemStyle(view: View, item: SearchResultsItem) {
        view.findViewById<FrameLayout>(ViewIds.flItemContainer).background =
            ContextCompat.getDrawable(view.context, R.drawable.bg_list_item_top)
        view.findViewById<ConstraintLayout>(ViewIds.clItemContent).background =
            ContextCompat.getDrawable(view.context, R.drawable.bg_list_item_top_ripple)
        // Writing the type into the item changes its data-class equality, which areContentsTheSame
        // compares on the next diff.
        item.type = SearchResultType.FIRST_AND_NOT_SINGLE
        view.findViewById<View>(ViewIds.vSeparator).visibility = View.GONE
        view.findViewById<Space>(ViewIds.sItemTop).visibility = View.VISIBLE
        view.findViewById<Space>(ViewIds.sItemBottom).visibility = View.GONE
    }

    /**
     * Bottom row: bottom-rounded backgrounds, a separator, and space below only.
     */
    private fun applyLastItemStyle(view: View, item: SearchResultsItem) {
        view.findViewById<FrameLayout>(ViewIds.flItemContainer).background =
            ContextCompat.getDrawable(view.context, R.drawable.bg_list_item_bottom)
        view.findViewById<ConstraintLayout>(ViewIds.clItemContent).background =
            ContextCompat.getDrawable(view.context, R.drawable.bg_list_item_bottom_ripple)
        item.type = SearchResultType.LAST
        view.findViewById<View>(ViewIds.vSeparator).visibility = View.VISIBLE
        view.findViewById<Space>(ViewIds.sItemTop).visibility = View.GONE
        view.findViewById<Space>(ViewIds.sItemBottom).visibility = View.VISIBLE
    }

    /**
     * Inner row: square backgrounds, a separator, and no extra space.
     */
    private fun applyMiddleItemStyle(view: View, item: SearchResultsItem) {
        view.findViewById<FrameLayout>(ViewIds.flItemContainer).background =
            ContextCompat.getDrawable(view.context, R.drawable.bg_list_item_middle)
        view.findViewById<ConstraintLayout>(ViewIds.clItemContent).background =
            ContextCompat.getDrawable(view.context, R.drawable.bg_list_item_middle_ripple)
        item.type = SearchResultType.MIDDLE
        view.findViewById<View>(ViewIds.vSeparator).visibility = View.VISIBLE
        view.findViewById<Space>(ViewIds.sItemTop).visibility = View.GONE
        view.findViewById<Space>(ViewIds.sItemBottom).visibility = View.GONE
    }

    /**
     * Lone row: fully rounded backgrounds, no separator, and space on both sides.
     */
    private fun applySingleItemStyle(view: View, item: SearchResultsItem) {
        view.findViewById<FrameLayout>(ViewIds.flItemContainer).background =
            ContextCompat.getDrawable(view.context, R.drawable.bg_list_item_single)
        view.findViewById<ConstraintLayout>(ViewIds.clItemContent).background =
            ContextCompat.getDrawable(view.context, R.drawable.bg_list_item_single_ripple)
        item.type = SearchResultType.SINGLE
        view.findViewById<View>(ViewIds.vSeparator).visibility = View.GONE
        view.findViewById<Space>(ViewIds.sItemTop).visibility = View.VISIBLE
        view.findViewById<Space>(ViewIds.sItemBottom).visibility = View.VISIBLE
    }

    /**
     * Converts the dimension to whole pixels; the result feeds the outline provider below.
     */
    private fun getCornerRadius(view: View): Int =
        view.resources.getDimensionPixelSize(R.dimen.default_corner_radius)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // viewType is a layout resource id, as returned by getItemViewType.
        return ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        // Only the first payload is checked. An empty list, or a first entry that is not a Bundle,
        // gives null and so a full bind.
        val payload = payloads.firstOrNull() as? Bundle
        // Reads the differ's list so positions match the updates it has dispatched.
        val resultItem = differ.currentList[position]

        // Data binding variable ids of the title and subtitle
        holder.binding.setVariable(159, resultItem.title)
        // Title and subtitle are rebound on every call, whatever the payload.
        holder.binding.setVariable(154, resultItem.subtitle)

        // The image loads on a full bind or when imageUrl changed.
        if (payload == null || payload.containsKey(SearchResultsItem.KEY_IMAGE)) {
            imageLoader.loadImage(holder.itemView.findViewById<ImageView>(ViewIds.ivImage), resultItem)
        }

        // Replaced on each bind, so the click reports the item bound at that moment.
        holder.itemView.setOnClickListener {
            listener.onResultSelected(resultItem)
        }
        holder.itemView.outlineProvider = SearchResultOutlineProvider(getCornerRadius(holder.itemView).toFloat())

        // Restyles only on a full bind or a type change. Any type other than the three named ones
        // gets the middle style and is rewritten to MIDDLE.
        if (payload == null || payload.containsKey(SearchResultsItem.KEY_TYPE)) {
            when (resultItem.type) {
                SearchResultType.FIRST_AND_NOT_SINGLE -> applyFirstItemStyle(holder.itemView, resultItem)
                SearchResultType.SINGLE -> applySingleItemStyle(holder.itemView, resultItem)
                SearchResultType.LAST -> applyLastItemStyle(holder.itemView, resultItem)
                else -> applyMiddleItemStyle(holder.itemView, resultItem)
            }
        }
        // Applies the variables set above now rather than on the next frame, so the row is
        // complete before it is drawn.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Every row uses the same layout, and its id doubles as the view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.view_search_result_item

    /**
     * Supplied by the caller, which decides how a row's image is fetched into the ImageView.
     */
    interface ImageLoader {
        fun loadImage(imageView: ImageView, item: SearchResultsItem)
    }
}
