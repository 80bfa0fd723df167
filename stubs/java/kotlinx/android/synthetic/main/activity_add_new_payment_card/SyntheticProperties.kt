// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_add_new_payment_card
// (kotlinx.android.synthetic.main.activity_add_new_payment_card.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_add_new_payment_card

import dk.lorbelio.mobilepay.R

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!

val android.app.Activity.wAddCard: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.wAddCard)!!
