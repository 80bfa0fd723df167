package app.marketplace

import dk.lorbelio.p2p.feature.gifts.marketplace.model.DestinationType

/**
 * A large tile of a marketplace page: its picture, and the page or product a tap leads to.
 */
data class MarketplaceTileDto(
    val id: String,
    val destinationType: DestinationType,
    val destinationProductId: String?,
    val destinationPageId: String?,
    val name: String,
    val imageUrl: String,
    val accessibilityDescription: String,
    val width: Int,
    val height: Int
)
