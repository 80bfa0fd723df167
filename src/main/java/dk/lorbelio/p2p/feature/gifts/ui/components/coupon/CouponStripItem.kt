/*
 * Models each row of a coupon strip as one of four kinds, each with a default layout resource for
 * drawing it. The three coupon kinds also carry their coupon and its number; Separator carries
 * only a layout.
 */
package dk.lorbelio.p2p.feature.gifts.ui.components.coupon

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.model.Coupon

sealed class CouponStripItem {
    /**
     * Each subtype defaults this to its own layout, but a caller may pass another value.
     */
    abstract val layoutResourceId: Int

    data class VisualCoupon(
        override val layoutResourceId: Int = R.layout.view_gift_coupon_visual,
        val coupon: Coupon.VisualCoupon,
        val couponNumber: Int
    ) : CouponStripItem()

    data class TextualCoupon(
        override val layoutResourceId: Int = R.layout.view_gift_coupon_textual,
        val coupon: Coupon.TextualCoupon,
        val couponNumber: Int
    ) : CouponStripItem()

    data class PendingCompletionCoupon(
        override val layoutResourceId: Int = R.layout.view_gift_coupon_pending_completion,
        val coupon: Coupon.PendingCompletion,
        val couponNumber: Int
    ) : CouponStripItem()

    data class Separator(
        override val layoutResourceId: Int = R.layout.view_dashed_separator
    ) : CouponStripItem()
}
