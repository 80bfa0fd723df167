/*
 * Holds one coupon's display fields as received, and which optional fields are set decides the
 * kind toCoupon builds.
 */
package dk.lorbelio.p2p.feature.gifts.service.giftcard

import androidx.annotation.Keep

@Keep
data class CouponResponse(
    val copyToClipboardValue: String?,
    val title: String,
    val subtitle: String,
    val elementImageUrl: String?,
    val elementHeaderText: String?,
    val elementText1: String?,
    val elementText2: String?,
    val howToUseTitle: String,
    val howToUseExplanation: String,
)
