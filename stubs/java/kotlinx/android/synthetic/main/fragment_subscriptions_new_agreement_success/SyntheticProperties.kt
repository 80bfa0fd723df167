// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_subscriptions_new_agreement_success
// (kotlinx.android.synthetic.main.fragment_subscriptions_new_agreement_success.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_subscriptions_new_agreement_success

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.success_button: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.bFinishFlow)!!

val androidx.fragment.app.Fragment.mpr_success_date: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvPaymentDate)!!
