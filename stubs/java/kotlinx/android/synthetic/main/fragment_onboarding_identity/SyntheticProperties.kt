// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_onboarding_identity
// (kotlinx.android.synthetic.main.fragment_onboarding_identity.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_onboarding_identity

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.nameInput: android.widget.EditText
    get() = view!!.findViewById<android.widget.EditText>(R.id.nameInput)!!

val androidx.fragment.app.Fragment.root: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.root)!!

val androidx.fragment.app.Fragment.disclaimerLink: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tv_identity_number_disclaimer)!!

val androidx.fragment.app.Fragment.custom_keyboard: dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
    get() = view!!.findViewById<dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView>(R.id.custom_keyboard)!!

val androidx.fragment.app.Fragment.identityNumberInput: android.widget.EditText
    get() = view!!.findViewById<android.widget.EditText>(R.id.identityNumberInput)!!

val androidx.fragment.app.Fragment.b_next: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.b_next)!!
