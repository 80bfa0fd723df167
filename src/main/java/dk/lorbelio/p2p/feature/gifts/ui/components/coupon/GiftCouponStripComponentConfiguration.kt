/*
 * Wraps one String callback as the configuration of the gift coupon strip component.
 */
package dk.lorbelio.p2p.feature.gifts.ui.components.coupon

data class GiftCouponStripComponentConfiguration(
    val onDataCopiedToClipboard: (String) -> Unit
)
