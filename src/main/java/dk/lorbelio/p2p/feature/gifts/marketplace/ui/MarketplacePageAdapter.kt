/*
 * Turns marketplace page elements into a flat list of rows and renders them in a RecyclerView.
 * submitTiles builds the rows and hands them to the list adapter, which diffs them with
 * MarketplacePageDiffCallback. Each row's layout resource id is also its view type, so
 * onCreateViewHolder inflates that id directly and sets up the nested product lists once.
 * onBindViewHolder then dispatches on the row kind. Super tiles get their own holder, which sizes
 * the tile's height from screenWidth and forwards taps to onSuperTileClicked.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.marginStart
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ItemListAdapter
import app.base.ItemViewHolder
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.gifts.helpers.createLayoutManager
import dk.lorbelio.p2p.feature.gifts.marketplace.model.DestinationType
import dk.lorbelio.p2p.feature.gifts.marketplace.model.MarketplaceCategory
import dk.lorbelio.p2p.feature.gifts.marketplace.model.MarketplaceCategoryStyle
import dk.lorbelio.p2p.feature.gifts.marketplace.model.MarketplaceProduct
import dk.lorbelio.p2p.feature.gifts.marketplace.model.getMarketplaceCategoryStyle
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.large.LargeTileAdapter
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.small.SmallTileAdapter
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageViewItem.ActionButtonsItem
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageViewItem.LargeItems
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageViewItem.LegalInfoItem
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageViewItem.SectionHeader
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageViewItem.SmallItems
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageViewItem.SubPageTopItem
import dk.lorbelio.p2p.feature.gifts.marketplace.ui.MarketplacePageViewItem.SuperTileItems
import dk.lorbelio.p2p.feature.gifts.model.TileType
import dk.lorbelio.p2p.widget.imageview.LoadingImageLayout
import util.exhaustive
import app.marketplace.MarketplaceCategoryData as MarketplaceCategoryDto
import app.marketplace.MarketplacePageElement

/**
 * screenWidth is a pixel width used both for the large-row layout managers and for super tile
 * heights; the four callbacks are invoked from taps inside rows.
 */
class MarketplacePageAdapter(
    private val screenWidth: Int,
    private val onItemClicked: (String, String, TileType) -> Unit,
    private val onSuperTileClicked: (DestinationType, String, String) -> Unit,
    private val onMyGiftsClicked: () -> Unit,
    private val onRedeemClicked: () -> Unit
) : ItemListAdapter<MarketplacePageViewItem>(MarketplacePageDiffCallback) {

    /**
     * Only the seven layouts named below are accepted as view types; any other value throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewHolder = when (viewType) {
            R.layout.view_gifts_marketplace_action_buttons,
            R.layout.view_gifts_marketplace_large_items,
            R.layout.view_gifts_marketplace_legal_info,
            R.layout.view_gifts_marketplace_section_header,
            R.layout.view_gifts_marketplace_small_items,
            R.layout.view_gifts_marketplace_sub_page_top -> {
                // attachToRoot is false because RecyclerView attaches the returned view itself.
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                ItemViewHolder(view)
            }
            R.layout.view_gifts_marketplace_super_tile_item -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                SuperTileViewHolder(view)
            }
            else -> throw IllegalArgumentException("View type not handled")
        }

        // Nested lists are configured here, once per holder creation, so a rebind keeps the
        // existing layout manager.
        when (viewType) {
            R.layout.view_gifts_marketplace_large_items -> {
                val recyclerView = viewHolder.binding.root.findViewById<RecyclerView>(ViewIds.marketplaceLargeItemRecyclerView)
                recyclerView.setHasFixedSize(false)
                // The large row's layout manager gets the screen width minus the list's start
                // padding, e.g. a 1080 px screen with 48 px padding gives 1032 px.
                val leftPadding = recyclerView.paddingStart
                recyclerView.layoutManager = createLayoutManager(recyclerView.context, screenWidth - leftPadding)
            }
            R.layout.view_gifts_marketplace_small_items -> {
                val recyclerView = viewHolder.binding.root.findViewById<RecyclerView>(ViewIds.marketplaceSmallItemRecyclerView)
                // Small products are always laid out as a three-column grid.
                recyclerView.setHasFixedSize(true)
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Calling exhaustive on the when makes it an expression, so the compiler requires every
        // subclass of the sealed row type to be handled; legal and sub-page rows bind nothing.
        when (val item = getItem(position)) {
            is ActionButtonsItem -> bindActionButtons(holder)
            is LargeItems -> bindLargeItems(holder, item)
            is LegalInfoItem -> Unit
            is SectionHeader -> bindSectionHeader(holder, item)
            is SmallItems -> bindSmallItems(holder, item)
            is SubPageTopItem -> Unit
            is SuperTileItems -> bindSuperTile(holder as SuperTileViewHolder, item)
        }.exhaustive
    }

    /**
     * Row order is one top row, then rows for each element in order, then the legal row. For
     * example, with showSubPageTop false and elements [Small category "A" with 3 products, super
     * tile T], the rows are ActionButtons, SectionHeader("A"), SmallItems(3 products),
     * SuperTileItems(T), LegalInfo. An element with both a category and a super tile adds its
     * category rows first, and an element with neither adds nothing. An empty list still yields
     * two rows.
     */
    fun submitTiles(tiles: List<MarketplacePageElement>, showSubPageTop: Boolean) {
        mutableListOf<MarketplacePageViewItem>().apply {
            if (showSubPageTop) {
                add(SubPageTopItem)
            } else {
                add(ActionButtonsItem)
            }

            tiles.forEach { element ->
                when (element.category) {
                    null -> Unit
                    else -> element.category.toMarketplaceCategory().run {
                        // A category with either style always contributes two rows, a header and a
                        // product row; the style only decides which product row is added.
                        when (style) {
                            MarketplaceCategoryStyle.Small -> {
                                add(SectionHeader(title))
                                add(SmallItems(products))
                            }
                            MarketplaceCategoryStyle.Large -> {
                                add(SectionHeader(title))
                                add(LargeItems(products))
                            }
                        }.exhaustive
                    }
                }

                when (element.superTile) {
                    null -> Unit
                    else -> add(SuperTileItems(element.superTile))
                }
            }

            add(LegalInfoItem)
        }.let {
            // toList hands the adapter a read-only copy rather than the mutable builder list.
            submitList(it.toList())
        }
    }

    /**
     * The row's layout id is the view type, which is why onCreateViewHolder can inflate viewType
     * directly.
     */
    override fun getItemViewType(position: Int) = getItem(position).layoutResId

    private fun bindActionButtons(holder: ItemViewHolder) {
        // Listeners are reassigned on every bind, which replaces any earlier listener on the same
        // buttons.
        holder.binding.root.findViewById<Button>(ViewIds.myGiftsButton).setOnClickListener {
            onMyGiftsClicked()
        }

        holder.binding.root.findViewById<Button>(ViewIds.redeemButton).setOnClickListener {
            onRedeemClicked()
        }
    }

    private fun bindLargeItems(holder: ItemViewHolder, item: LargeItems) {
        val recyclerView = holder.binding.root.findViewById<RecyclerView>(ViewIds.marketplaceLargeItemRecyclerView)

        // Every bind creates a new nested adapter with the row's products and swaps it in,
        // replacing whatever the recycled holder showed before.
        val adapter = LargeTileAdapter(onItemClicked)
        adapter.submitProducts(item.items)
        recyclerView.adapter = adapter
    }

    private fun bindSectionHeader(holder: ItemViewHolder, item: SectionHeader) {
        // The title text reaches the header layout only through the binding's setVariable, not
        // through a view lookup.
        holder.binding.setVariable(161, item.titleText)
    }

    private fun bindSmallItems(holder: ItemViewHolder, item: SmallItems) {
        val recyclerView = holder.binding.root.findViewById<RecyclerView>(ViewIds.marketplaceSmallItemRecyclerView)

        val adapter = SmallTileAdapter(onItemClicked)
        adapter.submitProducts(item.items)
        recyclerView.adapter = adapter
    }

    private fun bindSuperTile(holder: SuperTileViewHolder, item: SuperTileItems) {
        holder.bindSuperTileContent(item)
        holder.setupClickable(item)
    }

    /**
     * Returns the height that keeps the tile's aspect ratio at a width of screenWidth minus
     * leftPadding. The result is truncated toward zero, e.g. screen 1080, padding 40 and tile
     * 1000x500 gives 1040 × 0.5 = 520.
     */
    private fun scaleHeight(leftPadding: Int, targetWidth: Int, targetHeight: Int): Int {
        val currentWidth = screenWidth - leftPadding
        return ((currentWidth.toDouble() * (targetHeight.toDouble() / targetWidth.toDouble())).toInt())
    }

    /**
     * Converts the transport category into the UI model. The style is resolved through
     * getMarketplaceCategoryStyle, and each product keeps only its id, image URL, title and
     * subtitle.
     */
    private fun MarketplaceCategoryDto.toMarketplaceCategory(): MarketplaceCategory {
        return MarketplaceCategory(
            id = id,
            title = title,
            style = style.getMarketplaceCategoryStyle(),
            products = products.map {
                MarketplaceProduct(
                    id = it.id,
                    imageUrl = it.imageUrl,
                    title = it.title,
                    subtitle = it.subtitle
                )
            }
        )
    }

    /**
     * Both checks compare the same fields, except that header contents also compare titles. Singleton rows and any two headers match, super tiles
     * match by tile id, and product rows match by list equality. Rows of different kinds never
     * match.
     */
    object MarketplacePageDiffCallback : DiffUtil.ItemCallback<MarketplacePageViewItem>() {
        override fun areItemsTheSame(oldItem: MarketplacePageViewItem, newItem: MarketplacePageViewItem): Boolean {
            return when {
                oldItem is ActionButtonsItem && newItem is ActionButtonsItem -> true
                oldItem is SectionHeader && newItem is SectionHeader -> true
                oldItem is SuperTileItems && newItem is SuperTileItems -> newItem.tile.id == oldItem.tile.id
                oldItem is LargeItems && newItem is LargeItems -> oldItem.items == newItem.items
                oldItem is SmallItems && newItem is SmallItems -> oldItem.items == newItem.items
                oldItem is LegalInfoItem && newItem is LegalInfoItem -> true
                else -> false
            }
        }

        override fun areContentsTheSame(oldItem: MarketplacePageViewItem, newItem: MarketplacePageViewItem): Boolean {
            return when {
                oldItem is ActionButtonsItem && newItem is ActionButtonsItem -> true
                oldItem is SectionHeader && newItem is SectionHeader -> oldItem.titleText == newItem.titleText
                oldItem is SuperTileItems && newItem is SuperTileItems -> oldItem.tile.id == newItem.tile.id
                oldItem is LargeItems && newItem is LargeItems -> oldItem.items == newItem.items
                oldItem is SmallItems && newItem is SmallItems -> oldItem.items == newItem.items
                oldItem is LegalInfoItem && newItem is LegalInfoItem -> true
                else -> false
            }
        }
    }

    /**
     * The holder is inner so it can reach getItem, the adapter's callbacks and scaleHeight.
     */
    private inner class SuperTileViewHolder(itemView: View) : ItemViewHolder(itemView) {

        /**
         * The image view is looked up once, when the holder is created, instead of on every bind.
         */
        private val imageLayout = itemView.findViewById<LoadingImageLayout>(ViewIds.wSuperTileImage)

        init {
            // The listener is set once and reads the current item at tap time via adapterPosition,
            // so it stays correct after rows move; NO_POSITION covers taps during removal or
            // layout changes.
            itemView.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = getItem(adapterPosition) as SuperTileItems
                // Page destinations pass destinationPageId and Product destinations pass
                // destinationProductId; each must be non-null or !! throws. Any other destination
                // type sends nothing.
                if(item.tile.destinationType == DestinationType.Page) {
                    onSuperTileClicked(item.tile.destinationType, item.tile.destinationPageId!!, item.tile.name)
                } else if(item.tile.destinationType == DestinationType.Product) {
                    onSuperTileClicked(item.tile.destinationType, item.tile.destinationProductId!!, item.tile.name)
                }
            }
        }

        fun setupClickable(item: SuperTileItems) {
            // Only tiles whose destination is not None react to taps; the init listener still
            // exists but the view is not clickable.
            itemView.isClickable = item.tile.destinationType != DestinationType.None
        }

        fun bindSuperTileContent(item: SuperTileItems) {
            imageLayout.loadImage(
                url = item.tile.imageUrl,
                contentDescription = item.tile.accessibilityDescription,
                isEnabled = true,
                errorResId = R.drawable.ic_tile_image_transparent_error
            )

            itemView.apply {
                // The item view's start margin serves as the left padding, so the height matches
                // the width the tile actually gets.
                val newHeight = scaleHeight(
                    leftPadding = marginStart,
                    targetWidth = item.tile.width,
                    targetHeight = item.tile.height
                )
                // Reassigning layoutParams makes the view request a new layout with the computed
                // height.
                layoutParams = layoutParams.apply { height = newHeight }
            }
        }
    }
}
