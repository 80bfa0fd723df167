/*
 * Each page element may hold a category, a super tile, both or neither, since both are nullable.
 */
package app.marketplace

data class MarketplacePageElement(
    val category: MarketplaceCategoryData?,
    val superTile: MarketplaceTileDto?
)
