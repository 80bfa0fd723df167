// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_money_gifts
// (kotlinx.android.synthetic.main.activity_money_gifts.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_money_gifts

import dk.lorbelio.mobilepay.R

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar
    get() = findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
