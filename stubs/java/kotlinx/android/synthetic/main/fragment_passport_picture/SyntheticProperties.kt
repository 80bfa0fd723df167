// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_passport_picture
// (kotlinx.android.synthetic.main.fragment_passport_picture.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_passport_picture

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.passportPictureInfoBox: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.passportPictureInfoBox)!!

val androidx.fragment.app.Fragment.passportPictureFirstBullet: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.passportPictureFirstBullet)!!

val androidx.fragment.app.Fragment.root: androidx.constraintlayout.widget.ConstraintLayout
    get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.root)!!
