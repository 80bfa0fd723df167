/*
 * One page element; its super tile and its category may each be null.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.service.model

import androidx.annotation.Keep

@Keep
data class GetMarketplacePageElementsResponse(
    val superTile: MarketplaceSuperTileResponse?,
    val category: MarketplaceCategoryResponse?,
)
