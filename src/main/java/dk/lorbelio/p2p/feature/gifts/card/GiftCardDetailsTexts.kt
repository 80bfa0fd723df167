/*
 * Holds the resolved strings of the gift card details screen, as built by
 * GiftCardDetailsProvider.getTexts.
 */
package dk.lorbelio.p2p.feature.gifts.card

@Suppress("DEPRECATION")
data class GiftCardDetailsTexts(
    val expiresOnDateFormat: String,
    val expiresPending: String,
    val helpHeader: String,
    val helpBodyFormat: String,
    val helpOrderNumberFormat: String
)
