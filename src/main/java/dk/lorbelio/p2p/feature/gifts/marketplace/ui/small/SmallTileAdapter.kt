/*
 * Shows marketplace products as small tiles in a RecyclerView. submitProducts turns products into
 * page items that ListAdapter diffs with ItemDiffCallback; binding sets the title, subtitle and
 * image, and a tap sends the item's id, title and SmallTile to the constructor's callback.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.small

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.marketplace.model.MarketplaceProduct
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageItem
import dk.lorbelio.p2p.feature.gifts.model.TileType

internal class SmallTileAdapter(private val onItemClicked: (String, String, TileType) -> Unit) :
    ListAdapter<MarketplacePageItem, SmallTileViewHolder>(ItemDiffCallback) {

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SmallTileViewHolder {
        return SmallTileViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }

    /**
     * The layout resource itself is the view type, so every position shares one type and
     * onCreateViewHolder can inflate viewType directly.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_gifts_small_tile
    }

    public override fun onBindViewHolder(holder: SmallTileViewHolder, position: Int) {

        val item = getItem(position)
        // Binding variable ids for the tile's title and subtitle
        holder.binding.setVariable(159, item.title)
        holder.binding.setVariable(154, item.subtitle)

        holder.imageLayout.loadImage(
            url = item.imageUrl,
            contentDescription = "${item.title} logo",
            isEnabled = true,
            placeholderResId = R.drawable.ic_tile_image_placeholder,
            errorResId = R.drawable.ic_tile_image_error
        )

        // The listener is set again on every bind, so a recycled holder reports the item now bound
        // to it.
        holder.itemView.setOnClickListener {
            onItemClicked(item.id, item.title, TileType.SmallTile)
        }
    }

    /**
     * An empty list clears the tiles once the diff is applied.
     */
    fun submitProducts(items: List<MarketplaceProduct>) {
        submitList(items.map {
            MarketplacePageItem(
                id = it.id,
                imageUrl = it.imageUrl,
                title = it.title,
                subtitle = it.subtitle
            )
        })
    }


    /**
     * Both checks use the same equals comparison, so any changed entry is shown as a removal plus
     * an insertion, never as an update in place.
     */
    object ItemDiffCallback : DiffUtil.ItemCallback<MarketplacePageItem>() {
        override fun areItemsTheSame(oldItem: MarketplacePageItem, newItem: MarketplacePageItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: MarketplacePageItem, newItem: MarketplacePageItem): Boolean {
            return oldItem == newItem
        }
    }

}
