// Stands in for the Kotlin Android Extensions synthetic properties of layout view_slider
// (kotlinx.android.synthetic.main.view_slider.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.view_slider

import dk.lorbelio.mobilepay.R

val android.view.View.sb_slider: android.widget.SeekBar
    get() = findViewById<android.widget.SeekBar>(R.id.sb_slider)!!

val android.view.View.tv_text: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_text)!!

val android.view.View.sliderLayout: android.widget.FrameLayout
    get() = findViewById<android.widget.FrameLayout>(R.id.sliderLayout)!!

val android.view.View.sliderIcon: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.sliderIcon)!!

val android.view.View.sliderText: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.sliderText)!!
