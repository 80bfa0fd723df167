// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_gift_greeting_configuration
// (kotlinx.android.synthetic.main.fragment_gift_greeting_configuration.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_gift_greeting_configuration

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.gavAnimation: dk.lorbelio.p2p.feature.gifts.GiftsAnimationView
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.gifts.GiftsAnimationView>(R.id.gavAnimation)!!

val androidx.fragment.app.Fragment.root: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.root)!!
