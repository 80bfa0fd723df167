/*
 * Holds a textual coupon row. It looks up the logo and three element text views once, at creation,
 * and attaches the inherited clickListener to the header and both texts, so tapping any of them
 * triggers it.
 */
package dk.lorbelio.p2p.feature.gifts.ui.components.coupon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dk.lorbelio.p2p.ViewIds

class TextualCouponViewHolder(itemView: View, adapter: CouponAdapter, onDataCopiedToClipboard: (String) -> Unit) :
    CouponViewHolder(itemView, adapter, onDataCopiedToClipboard) {
    /**
     * Public because CouponAdapter loads the company logo into it and sets its content description
     * during binding.
     */
    val logoView: ImageView = itemView.findViewById(ViewIds.ivCompanyLogo)
    private val elementHeaderView: TextView = itemView.findViewById(ViewIds.tvCouponElementHeader)
    private val elementText1View: TextView =
        itemView.findViewById(ViewIds.tvCouponElementText1)
    private val elementText2View: TextView =
        itemView.findViewById(ViewIds.tvCouponElementText2)

    init {

        listOf(elementHeaderView, elementText1View, elementText2View).forEach { it.setOnClickListener(clickListener) }
    }
}
