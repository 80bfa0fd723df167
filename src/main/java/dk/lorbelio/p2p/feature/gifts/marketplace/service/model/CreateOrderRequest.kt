package dk.lorbelio.p2p.feature.gifts.marketplace.service.model

import androidx.annotation.Keep

/**
 * Orders a product; productConfigurationValue is the amount or quantity the buyer picked.
 */
@Keep
data class CreateOrderRequest(
    val productId: String,
    val productConfigurationValue: Int,
)
