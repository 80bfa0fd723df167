// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_limits_info
// (kotlinx.android.synthetic.main.fragment_limits_info.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_limits_info

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.lottieAnimView: com.airbnb.lottie.LottieAnimationView
    get() = view!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavPercentage)!!

val androidx.fragment.app.Fragment.what_are_limits_text: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvReadMoreLink)!!
