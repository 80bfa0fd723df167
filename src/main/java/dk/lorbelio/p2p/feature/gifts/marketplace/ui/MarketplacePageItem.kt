/*
 * Holds one product's id, image URL, title and subtitle as plain strings.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui

data class MarketplacePageItem(
    val id: String,
    val imageUrl: String,
    val title: String,
    val subtitle: String
)
