// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_request_payer_confirm
// (kotlinx.android.synthetic.main.fragment_request_payer_confirm.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_request_payer_confirm

import dk.lorbelio.mobilepay.R

internal val androidx.fragment.app.Fragment.receiptPrinter: dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter>(R.id.rpRequestReceipt)!!

val androidx.fragment.app.Fragment.bRequestMessage: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.bRequestMessage)!!

val androidx.fragment.app.Fragment.slider: dk.lorbelio.p2p.feature.component.slider.Slider
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.slider.Slider>(R.id.slider)!!

val androidx.fragment.app.Fragment.avatarSmall: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.ivRequesterImage)!!
