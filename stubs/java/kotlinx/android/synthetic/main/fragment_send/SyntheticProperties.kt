// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_send
// (kotlinx.android.synthetic.main.fragment_send.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_send

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.ibDeleteSendAmount: android.widget.ImageButton
    get() = view!!.findViewById<android.widget.ImageButton>(R.id.ibDeleteSendAmount)!!

val androidx.fragment.app.Fragment.sendFragmentPickContactTextView: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.sendFragmentPickContactTextView)!!

val androidx.fragment.app.Fragment.sendFragmentPickContactHintTextView: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.sendFragmentPickContactHintTextView)!!

val androidx.fragment.app.Fragment.sendFragmentAmountEditText: android.widget.EditText
    get() = view!!.findViewById<android.widget.EditText>(R.id.sendFragmentAmountEditText)!!

val androidx.fragment.app.Fragment.sendFragmentCurrencySymbolBeforeLabelView: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.sendFragmentCurrencySymbolBeforeLabelView)!!

val androidx.fragment.app.Fragment.sendFragmentCurrencySymbolAfterLabelView: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.sendFragmentCurrencySymbolAfterLabelView)!!
