// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_p2p_confirm
// (kotlinx.android.synthetic.main.fragment_p2p_confirm.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_p2p_confirm

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.root: androidx.coordinatorlayout.widget.CoordinatorLayout
    get() = view!!.findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.root)!!

val androidx.fragment.app.Fragment.slider: dk.lorbelio.p2p.feature.component.slider.Slider
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.slider.Slider>(R.id.slider)!!

val androidx.fragment.app.Fragment.ivReceiver: com.makeramen.roundedimageview.RoundedImageView
    get() = view!!.findViewById<com.makeramen.roundedimageview.RoundedImageView>(R.id.ivReceiver)!!

internal val androidx.fragment.app.Fragment.receiptPrinter: dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter>(R.id.rpReceipt)!!

val androidx.fragment.app.Fragment.cMessage: com.galbeto.design.component.message.MessageComponent
    get() = view!!.findViewById<com.galbeto.design.component.message.MessageComponent>(R.id.cMessage)!!

val androidx.fragment.app.Fragment.wPaymentSource: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.wPaymentSource)!!
