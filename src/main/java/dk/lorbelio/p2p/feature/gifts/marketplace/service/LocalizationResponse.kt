/*
 * Carries a product's title, subtitle, buyer and recipient descriptions and tag as text.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.service

import androidx.annotation.Keep

@Keep
data class LocalizationResponse(
    val title: String,
    val subtitle: String,
    val descriptionBuyer: String,
    val descriptionRecipient: String,
    val tag: String,
)
