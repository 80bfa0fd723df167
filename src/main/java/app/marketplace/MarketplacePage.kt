/*
 * A titled marketplace page made of an ordered list of elements.
 */
package app.marketplace

data class MarketplacePage(
    val title: String,
    val elements: List<MarketplacePageElement>
)
