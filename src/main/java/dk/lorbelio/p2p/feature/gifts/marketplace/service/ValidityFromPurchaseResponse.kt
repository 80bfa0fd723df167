/*
 * Carries a validity period as separate counts of years, months and days.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.service

import androidx.annotation.Keep

@Keep
data class ValidityFromPurchaseResponse(
    val years: Int,
    val months: Int,
    val days: Int,
)
