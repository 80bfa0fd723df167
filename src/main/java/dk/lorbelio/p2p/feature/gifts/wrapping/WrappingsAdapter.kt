/*
 * Turns wrapping categories into one flat list of intro, section header and tile rows, and binds
 * each row to its own layout. submitWithHeaders builds the list and hands it to ListAdapter, which
 * compares it with the previous list using DiffCallback. Each item's layout resource id serves as
 * its view type, so onCreateViewHolder inflates that layout directly and only tile rows get a
 * clickable TileViewHolder. A tile tap reports the wrapping id, price, text and adapter position
 * to the callback given at construction.
 */
package dk.lorbelio.p2p.feature.gifts.wrapping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemViewHolder
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingListItem.GiftsWrappingIntro
import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingListItem.SectionHeader
import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingListItem.Tile
import dk.lorbelio.p2p.feature.gifts.wrappingThemes
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.utils.formatAmountOptionalDecimals
import java.math.BigDecimal

class WrappingsAdapter(
    private val onItemSelected: (wrappingId: String, price: BigDecimal, wrappingText: String?, category: Int) -> Unit,
    private val introText: String
) :
    ListAdapter<GiftsWrappingListItem, ItemViewHolder>(DiffCallback) {

    /**
     * Identity is decided by type: an intro always matches another intro, headers match by title,
     * and tiles match by their wrapping item. Contents always compare equal, so an item judged the
     * same is not rebound when the list changes.
     */
    object DiffCallback : DiffUtil.ItemCallback<GiftsWrappingListItem>() {
        override fun areItemsTheSame(
            oldItem: GiftsWrappingListItem,
            newItem: GiftsWrappingListItem
        ): Boolean {
            return when {
                oldItem is GiftsWrappingIntro && newItem is GiftsWrappingIntro -> {
                    true
                }
                oldItem is SectionHeader && newItem is SectionHeader ->
                    oldItem.titleText == newItem.titleText
                oldItem is Tile && newItem is Tile ->
                    oldItem.item == newItem.item
                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItem: GiftsWrappingListItem,
            newItem: GiftsWrappingListItem
        ): Boolean {
            return true
        }
    }

    private inner class TileViewHolder(itemView: View) : ItemViewHolder(itemView) {

        val thumbnail: ImageView = itemView.findViewById(ViewIds.ivGiftWrapping)

        init {
            itemView.setOnClickListener {
                // A tap that arrives while the row has no position, as during its removal, is
                // ignored instead of reading an invalid index.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                getItem(adapterPosition).let {
                    // The cast holds as long as only tile items use the tile layout, since that
                    // layout is the only one that creates this holder.
                    val tile = it as Tile
                    onItemSelected(
                        tile.item.wrappingThemeId,
                        tile.item.price,
                        tile.item.wrappingText,
                        adapterPosition
                    )
                }
            }
        }

        fun bindTile(tile: Tile) {
            // An id missing from wrappingThemes returns early and leaves the thumbnail as this
            // holder last showed it.
            val (imageResource, contentDescription) = wrappingThemes[tile.item.wrappingThemeId]
                ?: return

            thumbnail.setImageResource(imageResource)
            thumbnail.contentDescription = contentDescription
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the layout resource id. onCreateViewHolder inflates it, and the
        // fragment's span lookup compares it with the tile layout.
        return getItem(position).layoutResId
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Any view type other than these three layouts throws.
        return when (viewType) {
            R.layout.view_gifts_wrapping_tile -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                return TileViewHolder(view)
            }
            R.layout.view_gifts_wrapping_section_header -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                return ItemViewHolder(view)
            }
            R.layout.view_gifts_wrapping_intro -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                return ItemViewHolder(view)
            }
            else -> throw IllegalArgumentException("View type not handled")
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        when (getItem(position)) {
            is GiftsWrappingIntro -> bindIntro(holder)
            is SectionHeader -> bindSectionHeader(holder, position)
            is Tile -> bindTileItem(holder as TileViewHolder, position)
        }.exhaustive
    }

    private fun bindIntro(holder: ItemViewHolder): Boolean {
        // Every intro row shows the same text, fixed when the adapter was created.
        return holder.binding.setVariable(58, introText)
    }

    private fun bindSectionHeader(holder: ItemViewHolder, position: Int) {
        val header = getItem(position) as GiftsWrappingListItem.SectionHeader
        holder.binding.setVariable(161, header.titleText)
    }

    private fun bindTileItem(holder: TileViewHolder, position: Int) {
        val tile = getItem(position) as Tile
        // Only a price above zero is shown as an amount with the region's currency symbol. Zero,
        // or anything lower, shows the free label, and the boolean binding variable is set the
        // opposite way. For example, 0 shows the free text, while 25 shows a formatted amount.
        if (tile.item.price > BigDecimal.ZERO) {
            holder.binding.setVariable(78, false)
            holder.binding.setVariable(
                178,
                RegionConfig.getInstance().formatWithSymbol(
                    tile.item.price.formatAmountOptionalDecimals(
                        holder.itemView.context
                    )
                )
            )
        } else {
            holder.binding.setVariable(78, true)
            holder.binding.setVariable(
                178,
                holder.itemView.context.getString(R.string.gifts_wrapping_free)
            )
        }
        holder.bindTile(tile)
    }

    fun submitWithHeaders(categories: List<GiftsWrappingItem>) {
        // For two categories holding two and three wrappings, the result is intro, header, tile,
        // tile, header, tile, tile, tile, which is eight rows. An empty category list yields the
        // intro alone.
        with(mutableListOf<GiftsWrappingListItem>()) {
            add(GiftsWrappingIntro)
            categories.forEach {
                add(SectionHeader(it.title))
                addAll(it.wrappingsOptions.map { wrappingItem -> Tile(wrappingItem) })
            }
            // toList passes ListAdapter a copy, so the list built here is not the one the diff
            // works on.
            submitList(toList())
        }
    }
}
