// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_gift_card_details
// (kotlinx.android.synthetic.main.fragment_gift_card_details.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_gift_card_details

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.giftCardProgressSwitch: com.galbeto.design.component.progressswitch.ProgressSwitch
    get() = view!!.findViewById<com.galbeto.design.component.progressswitch.ProgressSwitch>(R.id.sGiftCardArchived)!!

val androidx.fragment.app.Fragment.stripLayoutCouponComponent: dk.lorbelio.p2p.feature.gifts.ui.components.coupon.GiftCouponStripComponent
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.gifts.ui.components.coupon.GiftCouponStripComponent>(R.id.cCouponStrip)!!

val androidx.fragment.app.Fragment.giftCardTopImageView: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.giftCardTopImageView)!!

val androidx.fragment.app.Fragment.description: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.description)!!

val androidx.fragment.app.Fragment.scrollView: androidx.core.widget.NestedScrollView
    get() = view!!.findViewById<androidx.core.widget.NestedScrollView>(R.id.scrollView)!!

val androidx.fragment.app.Fragment.appBarLayout: com.google.android.material.appbar.AppBarLayout
    get() = view!!.findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.wGiftCardDetailsAppBar)!!

val androidx.fragment.app.Fragment.toolbarLayout: com.google.android.material.appbar.CollapsingToolbarLayout
    get() = view!!.findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.wCollapsingToolbar)!!

val androidx.fragment.app.Fragment.toolbar: androidx.appcompat.widget.Toolbar
    get() = view!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.giftCardDetailsToolbar)!!

val androidx.fragment.app.Fragment.sellerInfo: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.sellerInfo)!!

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.giftCardDetailsToolbar)!!
