/*
 * Text and image fields shown for one product inside a category.
 */
package app.marketplace

data class MarketplaceProductData(
    val id: String,
    val imageUrl: String,
    val title: String,
    val subtitle: String
)
