/*
 * Super tile data from the response. destinationType is a raw string, and the product and page
 * destination ids may be null.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.service.model

import androidx.annotation.Keep

@Keep
data class MarketplaceSuperTileResponse(
    val id: String,
    val destinationType: String,
    val destinationProductId: String?,
    val destinationPageId: String?,
    val name: String,
    val imageUrl: String,
    val accessibilityDescription: String,
    val width: Int,
    val height: Int,
)
