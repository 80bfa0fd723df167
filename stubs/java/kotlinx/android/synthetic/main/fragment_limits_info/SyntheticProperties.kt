// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_limits_info
// (kotlinx.android.synthetic.main.fragment_limits_info.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did; as the plugin's, lottieAnimView is null once the fragment's
// view is gone (the fragment's delayed step reads it with a safe call).
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_limits_info

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.lottieAnimView: com.airbnb.lottie.LottieAnimationView
    get() = platform(view?.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavPercentage))

val androidx.fragment.app.Fragment.what_are_limits_text: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvReadMoreLink)!!

@Suppress("UNCHECKED_CAST")
private fun <T> platform(view: Any?): T = view as T
