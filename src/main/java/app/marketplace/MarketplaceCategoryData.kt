/*
 * One marketplace category with its display style and products, and a toString that prints every
 * field.
 */
package app.marketplace

data class MarketplaceCategoryData(val id: String, val title: String, val style: String, val products: List<MarketplaceProductData>) {
  override fun toString(): String = "MarketplaceCategoryData(id=$id, title=$title, style=$style, products=$products)"
}
