/*
 * Binds a coupon list item that shows a company logo, a product code image and two text elements.
 * Tapping either text runs the click listener inherited from CouponViewHolder. Tapping the code
 * image opens ShowCouponCodeActivity for the current couponCode.
 */
package dk.lorbelio.p2p.feature.gifts.ui.components.coupon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.gifts.showcouponcode.ShowCouponCodeActivity

class VisualCouponViewHolder(
    itemView: View,
    adapter: CouponAdapter,
    onDataCopiedToClipboard: (String) -> Unit,
) : CouponViewHolder(
    itemView,
    adapter,
    onDataCopiedToClipboard,
) {

    val companyLogo: ImageView = itemView.findViewById(ViewIds.ivCompanyLogo)
    val productCodeImage: ImageView = itemView.findViewById(ViewIds.ivProductCode)
    private val elementText1: TextView = itemView.findViewById(ViewIds.tvCouponElementText1)
    private val elementText2: TextView = itemView.findViewById(ViewIds.tvCouponElementText2)

    /**
     * Whoever binds the item must set this; while it is null, tapping the code image does nothing.
     */
    var couponCode: String? = null

    init {
        elementText1.setOnClickListener(clickListener)
        elementText2.setOnClickListener(clickListener)
        productCodeImage.setOnClickListener {
            showCouponCode()
        }
    }

    private fun showCouponCode() {
        val couponCode = couponCode ?: return
        val context = productCodeImage.context
        context.startActivity(ShowCouponCodeActivity.createIntent(context, couponCode))
    }
}
