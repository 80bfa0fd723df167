/*
 * Hosts a RecyclerView of coupons for one seller. setConfiguration must run first, installing a
 * CouponAdapter wired to the copy callback; updateCoupons then passes coupons and the seller name
 * to that adapter.
 */
package dk.lorbelio.p2p.feature.gifts.ui.components.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ViewGiftCouponStripComponentBinding
import dk.lorbelio.p2p.feature.gifts.model.Coupon

class GiftCouponStripComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var binding: ViewGiftCouponStripComponentBinding? = null

    init {
        // In the layout editor the layout is inflated without data binding, which leaves binding
        // null.
        if (!isInEditMode) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.view_gift_coupon_strip_component,
                this,
                true
            )
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.view_gift_coupon_strip_component, this, true)
        }
    }

    /**
     * Each call installs a new adapter, dropping any coupons shown before.
     */
    fun setConfiguration(configuration: GiftCouponStripComponentConfiguration) {
        // Not fixed, since the list's size may change as the coupons change.
        findViewById<RecyclerView>(ViewIds.rvCoupons).setHasFixedSize(false)
        findViewById<RecyclerView>(ViewIds.rvCoupons).adapter =
            CouponAdapter { value -> configuration.onDataCopiedToClipboard(value) }
    }

    /**
     * The cast fails if setConfiguration has not set the adapter yet.
     */
    fun updateCoupons(coupons: List<Coupon>, sellerName: String) {
        (findViewById<RecyclerView>(ViewIds.rvCoupons).adapter as CouponAdapter)
            .submitCoupons(coupons, sellerName)
    }
}
