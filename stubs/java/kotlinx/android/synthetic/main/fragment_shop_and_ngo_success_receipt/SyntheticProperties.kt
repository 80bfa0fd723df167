// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_shop_and_ngo_success_receipt
// (kotlinx.android.synthetic.main.fragment_shop_and_ngo_success_receipt.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_shop_and_ngo_success_receipt

import dk.lorbelio.mobilepay.R

internal val androidx.fragment.app.Fragment.r_receipt: dk.lorbelio.p2p.feature.component.receipt.Receipt
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.receipt.Receipt>(R.id.r_receipt)!!

val androidx.fragment.app.Fragment.root: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.root)!!

val androidx.fragment.app.Fragment.vReceipt: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.vReceipt)!!

val androidx.fragment.app.Fragment.dRepayDebtFooter: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.dRepayDebtFooter)!!

val androidx.fragment.app.Fragment.nScrollView: android.widget.ScrollView
    get() = view!!.findViewById<android.widget.ScrollView>(R.id.nScrollView)!!
