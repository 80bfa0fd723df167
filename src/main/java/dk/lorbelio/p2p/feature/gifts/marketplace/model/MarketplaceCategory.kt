package dk.lorbelio.p2p.feature.gifts.marketplace.model

/**
 * A titled row of product tiles on a marketplace page, shown in small or large tiles.
 */
data class MarketplaceCategory(
    val id: String,
    val title: String,
    val style: MarketplaceCategoryStyle,
    val products: List<MarketplaceProduct>
)
