// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_request_confirm
// (kotlinx.android.synthetic.main.fragment_request_confirm.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_request_confirm

import dk.lorbelio.mobilepay.R

internal val androidx.fragment.app.Fragment.receiptPrinter: dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter>(R.id.rpRequestReceipt)!!

val androidx.fragment.app.Fragment.cMessage: com.galbeto.design.component.message.MessageComponent
    get() = view!!.findViewById<com.galbeto.design.component.message.MessageComponent>(R.id.cMessage)!!

val androidx.fragment.app.Fragment.recipientList: androidx.recyclerview.widget.RecyclerView
    get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvRecipients)!!

val androidx.fragment.app.Fragment.slider: dk.lorbelio.p2p.feature.component.slider.Slider
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.slider.Slider>(R.id.slider)!!
