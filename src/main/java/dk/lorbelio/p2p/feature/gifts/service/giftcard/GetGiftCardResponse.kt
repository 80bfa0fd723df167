/*
 * Holds a gift card as received, with its coupons and one logo URL shared by all of them.
 */
package dk.lorbelio.p2p.feature.gifts.service.giftcard

import androidx.annotation.Keep

@Keep
data class GetGiftCardResponse(
    val id: String,
    val expiryDate: String?,
    val coupons: List<CouponResponse>,
    val companyLogoUrl: String,
    val invoiceNumber: String,
    val tag: String,
    val isArchived: Boolean,
)
