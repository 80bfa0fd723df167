// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_pay
// (kotlinx.android.synthetic.main.fragment_pay.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_pay

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.root: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.root)!!

val androidx.fragment.app.Fragment.ivBluetoothOff: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.ivBluetoothOff)!!

val androidx.fragment.app.Fragment.tvEnableBluetooth: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvEnableBluetooth)!!

val androidx.fragment.app.Fragment.tvStatusLabel: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvStatusLabel)!!

val androidx.fragment.app.Fragment.wPosScanAnimation: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.wPosScanAnimation)!!

val androidx.fragment.app.Fragment.wEnableLocationServices: android.widget.LinearLayout
    get() = view!!.findViewById<android.widget.LinearLayout>(R.id.wEnableLocationServices)!!

val androidx.fragment.app.Fragment.wTerminalAnimations: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.wTerminalAnimations)!!

val androidx.fragment.app.Fragment.tvEnableLocation: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvEnableLocation)!!

val androidx.fragment.app.Fragment.bScanQr: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.bScanQr)!!

val androidx.fragment.app.Fragment.emptyToolbarPlaceholder: android.view.View
    get() = view!!.findViewById<android.view.View>(R.id.emptyToolbarPlaceholder)!!

val androidx.fragment.app.Fragment.tvTitle: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvTitle)!!

val androidx.fragment.app.Fragment.lavTerminal: com.airbnb.lottie.LottieAnimationView
    get() = view!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavTerminal)!!

val androidx.fragment.app.Fragment.lavBox: com.airbnb.lottie.LottieAnimationView
    get() = view!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavBox)!!

val androidx.fragment.app.Fragment.lavCirclesUp: com.airbnb.lottie.LottieAnimationView
    get() = view!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavCirclesUp)!!

val androidx.fragment.app.Fragment.lavCirclesDown: com.airbnb.lottie.LottieAnimationView
    get() = view!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavCirclesDown)!!

val androidx.fragment.app.Fragment.lavPhoneUp: com.airbnb.lottie.LottieAnimationView
    get() = view!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavPhoneUp)!!

val androidx.fragment.app.Fragment.lavPhoneDown: com.airbnb.lottie.LottieAnimationView
    get() = view!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavPhoneDown)!!

val androidx.fragment.app.Fragment.lavArrow: com.airbnb.lottie.LottieAnimationView
    get() = view!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavArrow)!!

val androidx.fragment.app.Fragment.lavScanner: com.airbnb.lottie.LottieAnimationView
    get() = view!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavScanner)!!

val androidx.fragment.app.Fragment.lavCircles: com.airbnb.lottie.LottieAnimationView
    get() = view!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavCircles)!!

val androidx.fragment.app.Fragment.lavPhone: com.airbnb.lottie.LottieAnimationView
    get() = view!!.findViewById<com.airbnb.lottie.LottieAnimationView>(R.id.lavPhone)!!
