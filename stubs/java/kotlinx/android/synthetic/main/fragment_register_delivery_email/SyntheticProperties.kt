// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_register_delivery_email
// (kotlinx.android.synthetic.main.fragment_register_delivery_email.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_register_delivery_email

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.svRoot: android.widget.ScrollView
    get() = view!!.findViewById<android.widget.ScrollView>(R.id.svRoot)!!

val androidx.fragment.app.Fragment.tvEmailHeadline: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvEmailHeadline)!!

val androidx.fragment.app.Fragment.emailInput: dk.lorbelio.p2p.feature.base.customview.ErrorableEditText
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.base.customview.ErrorableEditText>(R.id.emailInput)!!

val androidx.fragment.app.Fragment.tvRepeatEmailHeadline: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvRepeatEmailHeadline)!!

val androidx.fragment.app.Fragment.repeatEmailInput: dk.lorbelio.p2p.feature.base.customview.ErrorableEditText
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.base.customview.ErrorableEditText>(R.id.repeatEmailInput)!!

val androidx.fragment.app.Fragment.backButton: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.backButton)!!

val androidx.fragment.app.Fragment.nextButton: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.nextButton)!!
