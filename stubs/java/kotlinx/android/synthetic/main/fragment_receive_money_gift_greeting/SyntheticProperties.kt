// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_receive_money_gift_greeting
// (kotlinx.android.synthetic.main.fragment_receive_money_gift_greeting.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_receive_money_gift_greeting

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.giftHeader: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.firstImage)!!
