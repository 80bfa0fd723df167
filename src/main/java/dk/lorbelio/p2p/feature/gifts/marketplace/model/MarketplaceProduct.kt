package dk.lorbelio.p2p.feature.gifts.marketplace.model

/**
 * A product tile of a marketplace category.
 */
data class MarketplaceProduct(
    val id: String,
    val imageUrl: String,
    val title: String,
    val subtitle: String
)
