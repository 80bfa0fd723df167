// Stands in for the Kotlin Android Extensions synthetic properties of layout item_suggestions_option
// (kotlinx.android.synthetic.main.item_suggestions_option.view.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.item_suggestions_option.view

import dk.lorbelio.mobilepay.R

val android.view.View.optionIcon: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.ivSuggestionOption)!!

val android.view.View.optionText: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvSuggestionOption)!!
