// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_onboarding_email
// (kotlinx.android.synthetic.main.fragment_onboarding_email.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_onboarding_email

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.root: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.root)!!

val androidx.fragment.app.Fragment.et_email: dk.lorbelio.p2p.widget.textview.EditTextStandard
    get() = view!!.findViewById<dk.lorbelio.p2p.widget.textview.EditTextStandard>(R.id.et_email)!!
