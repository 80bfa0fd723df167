/*
 * Carries quantity bounds, default, step size and unit price, with the type kept as a raw string.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.service

import androidx.annotation.Keep

@Keep
data class ProductConfigurationResponse(
    val type: String,
    val maximum: Int,
    val minimum: Int,
    val default: Int,
    val stepSize: Int,
    val pricePerUnit: Double,
)
