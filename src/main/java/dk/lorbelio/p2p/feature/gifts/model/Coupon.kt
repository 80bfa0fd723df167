package dk.lorbelio.p2p.feature.gifts.model

/**
 * One coupon of a gift card (see toCoupon): shown as an image (a bar or QR code), as a text header,
 * or, with neither yet, as pending completion by the seller.
 */
sealed class Coupon {
    abstract val title: String
    abstract val subtitle: String
    abstract val companyLogoUrl: String
    abstract val elementText1: String?
    abstract val elementText2: String?
    abstract val howToUseTitle: String
    abstract val howToUseExplanation: String
    abstract val copyToClipboardValue: String?

    data class VisualCoupon(
        override val title: String,
        override val subtitle: String,
        override val companyLogoUrl: String,
        val elementImageUrl: String,
        override val elementText1: String?,
        override val elementText2: String?,
        override val howToUseTitle: String,
        override val howToUseExplanation: String,
        override val copyToClipboardValue: String?
    ) : Coupon()

    data class TextualCoupon(
        override val title: String,
        override val subtitle: String,
        override val companyLogoUrl: String,
        val elementHeaderText: String,
        override val elementText1: String?,
        override val elementText2: String?,
        override val howToUseTitle: String,
        override val howToUseExplanation: String,
        override val copyToClipboardValue: String?
    ) : Coupon()

    data class PendingCompletion(
        override val title: String,
        override val subtitle: String,
        override val companyLogoUrl: String,
        override val elementText1: String?,
        override val elementText2: String?,
        override val howToUseTitle: String,
        override val howToUseExplanation: String,
        override val copyToClipboardValue: String?
    ) : Coupon()
}
