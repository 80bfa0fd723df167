// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_box
// (kotlinx.android.synthetic.main.fragment_box.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_box

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.wv_box: android.webkit.WebView
    get() = view!!.findViewById<android.webkit.WebView>(R.id.wv_box)!!

val androidx.fragment.app.Fragment.root: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.root)!!
