/*
 * A product category from the response, with a style string and its products in order.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.service.model

import androidx.annotation.Keep

@Keep
data class MarketplaceCategoryResponse(
    val id: String,
    val title: String,
    val style: String,
    val products: List<MarketplaceProductResponse>
)
