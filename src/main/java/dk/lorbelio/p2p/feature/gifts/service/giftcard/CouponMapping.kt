/*
 * Converts gift card responses into the app's coupon and coupon-detail models. toCouponDetails
 * copies the card's own fields and adds a seller name supplied by the caller. It maps every coupon
 * through toCoupon and hands each one the card-level logo URL. toCoupon picks one of three coupon
 * kinds, based on which display fields are filled.
 */
package dk.lorbelio.p2p.feature.gifts.service.giftcard

import dk.lorbelio.p2p.feature.gifts.marketplace.model.CouponDetails
import dk.lorbelio.p2p.feature.gifts.model.Coupon

fun CouponResponse.toCoupon(companyLogoUrl: String): Coupon =
    when {
        // An image takes priority over header text, so a response with both becomes a VisualCoupon
        // and its header text is dropped.
        elementImageUrl.isNullOrEmpty() -> {
            if (elementHeaderText.isNullOrEmpty()) {
                // Neither image nor header text is present, with null and empty strings both
                // counting as absent, so the coupon becomes PendingCompletion.
                Coupon.PendingCompletion(
                    title = title,
                    subtitle = subtitle,
                    companyLogoUrl = companyLogoUrl,
                    elementText1 = elementText1,
                    elementText2 = elementText2,
                    howToUseTitle = howToUseTitle,
                    howToUseExplanation = howToUseExplanation,
                    copyToClipboardValue = copyToClipboardValue,
                )
            } else {
                Coupon.TextualCoupon(
                    title = title,
                    subtitle = subtitle,
                    companyLogoUrl = companyLogoUrl,
                    elementHeaderText = elementHeaderText,
                    elementText1 = elementText1,
                    elementText2 = elementText2,
                    howToUseTitle = howToUseTitle,
                    howToUseExplanation = howToUseExplanation,
                    copyToClipboardValue = copyToClipboardValue,
                )
            }
        }
        else -> Coupon.VisualCoupon(
            title = title,
            subtitle = subtitle,
            companyLogoUrl = companyLogoUrl,
            elementImageUrl = elementImageUrl,
            elementText1 = elementText1,
            elementText2 = elementText2,
            howToUseTitle = howToUseTitle,
            howToUseExplanation = howToUseExplanation,
            copyToClipboardValue = copyToClipboardValue,
        )
    }

fun GetGiftCardResponse.toCouponDetails(sellerName: String): CouponDetails {
    // Coupon order is kept, and an empty coupons list gives an empty list.
    return CouponDetails(
        id = id,
        sellerName = sellerName,
        expiryDate = expiryDate,
        coupons = coupons.map { it.toCoupon(companyLogoUrl) },
        invoiceNumber = invoiceNumber,
        tag = tag,
        isArchived = isArchived
    )
}
