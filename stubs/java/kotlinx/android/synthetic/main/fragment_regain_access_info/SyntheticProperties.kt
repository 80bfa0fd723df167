// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_regain_access_info
// (kotlinx.android.synthetic.main.fragment_regain_access_info.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_regain_access_info

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.withCardButton: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.withCardButton)!!

val androidx.fragment.app.Fragment.root: androidx.constraintlayout.widget.ConstraintLayout
    get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.root)!!
