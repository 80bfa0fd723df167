// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_help_from_menu
// (kotlinx.android.synthetic.main.fragment_help_from_menu.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_help_from_menu

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.helpQuestionaryCard: androidx.cardview.widget.CardView
    get() = view!!.findViewById<androidx.cardview.widget.CardView>(R.id.helpQuestionaryCard)!!

val androidx.fragment.app.Fragment.helpfrommenuMyTransactionsCard: androidx.cardview.widget.CardView
    get() = view!!.findViewById<androidx.cardview.widget.CardView>(R.id.helpfrommenuMyTransactionsCard)!!

val androidx.fragment.app.Fragment.helpfrommenuMyAliasCard: androidx.cardview.widget.CardView
    get() = view!!.findViewById<androidx.cardview.widget.CardView>(R.id.helpfrommenuMyAliasCard)!!

val androidx.fragment.app.Fragment.tvInfoBoxText: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvInfoBoxText)!!

val androidx.fragment.app.Fragment.tvVersion: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvVersion)!!
