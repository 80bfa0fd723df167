// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_money_gift_greeting
// (kotlinx.android.synthetic.main.fragment_money_gift_greeting.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_money_gift_greeting

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.ivTheme: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.ivBackground)!!

val androidx.fragment.app.Fragment.ibClearAmount: android.widget.ImageButton
    get() = view!!.findViewById<android.widget.ImageButton>(R.id.ibClearAmount)!!

val androidx.fragment.app.Fragment.customKeyboard: dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
    get() = view!!.findViewById<dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView>(R.id.customKeyboard)!!

val androidx.fragment.app.Fragment.etAmount: dk.lorbelio.p2p.widget.textview.CustomTouchEditText
    get() = view!!.findViewById<dk.lorbelio.p2p.widget.textview.CustomTouchEditText>(R.id.etAmount)!!

val androidx.fragment.app.Fragment.etGreeting: android.widget.EditText
    get() = view!!.findViewById<android.widget.EditText>(R.id.etGreeting)!!

val androidx.fragment.app.Fragment.wGreeting: androidx.constraintlayout.widget.ConstraintLayout
    get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.wGreeting)!!

val androidx.fragment.app.Fragment.btnConfirm: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.btnConfirm)!!
