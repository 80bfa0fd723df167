// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_loyalty_membership_detail
// (kotlinx.android.synthetic.main.fragment_loyalty_membership_detail.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_loyalty_membership_detail

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.wRoot: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.wRoot)!!

val androidx.fragment.app.Fragment.etCardNumber: android.widget.EditText
    get() = view!!.findViewById<android.widget.EditText>(R.id.etCardNumber)!!

val androidx.fragment.app.Fragment.tvLink: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvLink)!!

val androidx.fragment.app.Fragment.keyboardView: dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
    get() = view!!.findViewById<dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView>(R.id.keyboard)!!

val androidx.fragment.app.Fragment.scrollView: android.widget.ScrollView
    get() = view!!.findViewById<android.widget.ScrollView>(R.id.scrollView)!!

val androidx.fragment.app.Fragment.ivLogo: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.ivLogo)!!

val androidx.fragment.app.Fragment.btnOk: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.btnOk)!!
