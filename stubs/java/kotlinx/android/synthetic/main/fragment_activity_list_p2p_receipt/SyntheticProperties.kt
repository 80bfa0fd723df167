// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_activity_list_p2p_receipt
// (kotlinx.android.synthetic.main.fragment_activity_list_p2p_receipt.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_activity_list_p2p_receipt

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.w_receipt: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.w_receipt)!!

val androidx.fragment.app.Fragment.root: androidx.constraintlayout.widget.ConstraintLayout
    get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.root)!!
