/*
 * Shows marketplace products as large tiles in a RecyclerView. submitProducts maps the products to
 * page items and hands them to ListAdapter for diffing. Each row is inflated from one layout,
 * whose resource id also serves as the view type. Binding sets the text, loads the image and
 * attaches a click callback that reports the item's id, title and tile type.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.large

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.marketplace.model.MarketplaceProduct
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageItem
import dk.lorbelio.p2p.feature.gifts.model.TileType

class LargeTileAdapter(private val onItemClicked: (String, String, TileType) -> Unit) :
    ListAdapter<MarketplacePageItem, LargeTileViewHolder>(MarketplaceItemDiffCallback) {

    object MarketplaceItemDiffCallback : DiffUtil.ItemCallback<MarketplacePageItem>() {
        /**
         * Both checks use equals, so an item whose compared fields change counts as a removal plus
         * an insertion, not an in-place update.
         */
        override fun areItemsTheSame(oldItem: MarketplacePageItem, newItem: MarketplacePageItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MarketplacePageItem, newItem: MarketplacePageItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Every position returns the layout id, which onCreateViewHolder inflates directly as
     * viewType.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_gifts_large_tile

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LargeTileViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row view itself.
        return LargeTileViewHolder(inflater.inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: LargeTileViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: LargeTileViewHolder, position: Int) {
        val item = getItem(position)
        // Binding variable ids for the tile's title and subtitle
        holder.binding.setVariable(159, item.title)
        holder.binding.setVariable(154, item.subtitle)

        // The description is built as the title plus " logo", for example "Cinema logo". The last
        // two arguments pass the placeholder and error drawables.
        holder.tileImage.loadImage(
            item.imageUrl,
            "${item.title} logo",
            true,
            R.drawable.ic_tile_image_placeholder,
            R.drawable.ic_tile_image_error
        )

        // The listener captures the item bound at this position. Rebinding replaces it, so a
        // recycled row reports its current item.
        holder.itemView.setOnClickListener {
            onItemClicked(item.id, item.title, TileType.LargeTile)
        }
    }

    fun submitProducts(items: List<MarketplaceProduct>) {
        // Only id, imageUrl, title and subtitle are carried into the page items.
        val pageItems = items.map {
            MarketplacePageItem(it.id, it.imageUrl, it.title, it.subtitle)
        }
        submitList(pageItems)
    }
}
