package dk.lorbelio.p2p.feature.gifts.marketplace.model

/**
 * How long a product is valid after its purchase.
 */
data class ValidityFromPurchase(
    val years: Int,
    val months: Int,
    val days: Int
)
