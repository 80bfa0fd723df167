package dk.lorbelio.p2p.feature.gifts.marketplace.model

import dk.lorbelio.p2p.feature.gifts.model.Coupon

/**
 * A received gift card: its coupons, who sells it, when it expires (null while pending), the
 * invoice number and whether the receiver archived it.
 */
data class CouponDetails(
    val id: String,
    val sellerName: String,
    val expiryDate: String?,
    val coupons: List<Coupon>,
    val invoiceNumber: String,
    val tag: String,
    val isArchived: Boolean
)
