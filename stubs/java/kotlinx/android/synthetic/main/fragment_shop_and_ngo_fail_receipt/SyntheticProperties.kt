// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_shop_and_ngo_fail_receipt
// (kotlinx.android.synthetic.main.fragment_shop_and_ngo_fail_receipt.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_shop_and_ngo_fail_receipt

import dk.lorbelio.mobilepay.R

internal val androidx.fragment.app.Fragment.r_receipt: dk.lorbelio.p2p.feature.component.receipt.Receipt
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.receipt.Receipt>(R.id.r_receipt)!!

val androidx.fragment.app.Fragment.root: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.root)!!
