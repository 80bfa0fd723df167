// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_gift_pay_out_to_my_shop_confirm
// (kotlinx.android.synthetic.main.fragment_gift_pay_out_to_my_shop_confirm.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_gift_pay_out_to_my_shop_confirm

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.slider: dk.lorbelio.p2p.feature.component.slider.Slider
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.slider.Slider>(R.id.slider)!!

internal val androidx.fragment.app.Fragment.receiptPrinter: dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter>(R.id.rpReceipt)!!
