// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_subscriptions_one_off_payment
// (kotlinx.android.synthetic.main.fragment_subscriptions_one_off_payment.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_subscriptions_one_off_payment

import dk.lorbelio.mobilepay.R

internal val androidx.fragment.app.Fragment.receipt: dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter>(R.id.rp_receipt)!!

val androidx.fragment.app.Fragment.slider: dk.lorbelio.p2p.feature.component.slider.Slider
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.slider.Slider>(R.id.slider)!!

val androidx.fragment.app.Fragment.wSubscriptionsOneOff: androidx.coordinatorlayout.widget.CoordinatorLayout
    get() = view!!.findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.wSubscriptionsOneOff)!!

val androidx.fragment.app.Fragment.iv_confirm_merchant_logo: com.makeramen.roundedimageview.RoundedImageView
    get() = view!!.findViewById<com.makeramen.roundedimageview.RoundedImageView>(R.id.iv_confirm_merchant_logo)!!

val androidx.fragment.app.Fragment.root: androidx.core.widget.NestedScrollView
    get() = view!!.findViewById<androidx.core.widget.NestedScrollView>(R.id.root)!!
