// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_p2p_receipt
// (kotlinx.android.synthetic.main.fragment_p2p_receipt.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_p2p_receipt

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.wUserReactions: com.galbeto.design.component.userreactions.UserReactionsComponent
    get() = view!!.findViewById<com.galbeto.design.component.userreactions.UserReactionsComponent>(R.id.wUserReactions)!!

val androidx.fragment.app.Fragment.root: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.root)!!

val androidx.fragment.app.Fragment.rP2pReceipt: dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView>(R.id.rP2pReceipt)!!

val androidx.fragment.app.Fragment.wP2pReceipt: android.widget.ScrollView
    get() = view!!.findViewById<android.widget.ScrollView>(R.id.wP2pReceipt)!!
