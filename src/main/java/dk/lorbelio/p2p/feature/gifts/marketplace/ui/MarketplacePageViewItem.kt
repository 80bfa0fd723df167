/*
 * Defines the row kinds of the marketplace page list, each tied to the layout that renders it; the
 * adapter uses that layout id as the view type. The three objects carry no data, while the data
 * classes carry a title, a product list or a super tile, and their equality drives the adapter's
 * diffing.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui

import androidx.annotation.LayoutRes
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.marketplace.model.MarketplaceProduct
import app.marketplace.MarketplaceTileDto

sealed class MarketplacePageViewItem(
    @LayoutRes val layoutResId: Int
) {
    object ActionButtonsItem : MarketplacePageViewItem(R.layout.view_gifts_marketplace_action_buttons)
    object LegalInfoItem : MarketplacePageViewItem(R.layout.view_gifts_marketplace_legal_info)
    object SubPageTopItem : MarketplacePageViewItem(R.layout.view_gifts_marketplace_sub_page_top)

    /**
     * Equality compares the product lists element by element, so a row counts as the same only
     * when its products are equal in order.
     */
    data class LargeItems(val items: List<MarketplaceProduct>) : MarketplacePageViewItem(R.layout.view_gifts_marketplace_large_items)
    data class SectionHeader(val titleText: String) : MarketplacePageViewItem(R.layout.view_gifts_marketplace_section_header)
    data class SmallItems(val items: List<MarketplaceProduct>) : MarketplacePageViewItem(R.layout.view_gifts_marketplace_small_items)
    data class SuperTileItems(val tile: MarketplaceTileDto) : MarketplacePageViewItem(R.layout.view_gifts_marketplace_super_tile_item)
}
