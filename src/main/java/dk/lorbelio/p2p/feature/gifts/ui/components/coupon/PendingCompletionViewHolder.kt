/*
 * Holds a pending-completion coupon row. It looks up the logo and two element text views once, and
 * gives both texts the inherited clickListener; CouponAdapter loads the company logo through
 * logoView.
 */
package dk.lorbelio.p2p.feature.gifts.ui.components.coupon

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dk.lorbelio.p2p.ViewIds

class PendingCompletionViewHolder(itemView: View, adapter: CouponAdapter, onDataCopiedToClipboard: (String) -> Unit) :
    CouponViewHolder(itemView, adapter, onDataCopiedToClipboard) {
    val logoView: ImageView = itemView.findViewById(ViewIds.ivCompanyLogo)
    private val elementText1View: TextView = itemView.findViewById(ViewIds.tvCouponElementText1)
    private val elementText2View: TextView = itemView.findViewById(ViewIds.tvCouponElementText2)

    init {
        listOf(elementText1View, elementText2View).forEach { it.setOnClickListener(clickListener) }
    }

}
