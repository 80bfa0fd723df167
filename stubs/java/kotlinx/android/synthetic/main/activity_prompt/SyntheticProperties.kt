// Stands in for the Kotlin Android Extensions synthetic properties of layout activity_prompt
// (kotlinx.android.synthetic.main.activity_prompt.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.activity_prompt

import dk.lorbelio.mobilepay.R

val android.app.Activity.wButtons: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.wButtons)!!

val android.app.Activity.bPrimary: androidx.compose.ui.platform.ComposeView
    get() = findViewById<androidx.compose.ui.platform.ComposeView>(R.id.bPrimary)!!

val android.app.Activity.bSecondary: androidx.compose.ui.platform.ComposeView
    get() = findViewById<androidx.compose.ui.platform.ComposeView>(R.id.bSecondary)!!

val android.app.Activity.bClose: android.widget.ImageButton
    get() = findViewById<android.widget.ImageButton>(R.id.bClose)!!

val android.app.Activity.iconView: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iconView)!!

val android.app.Activity.tvDialogTitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvDialogTitle)!!

val android.app.Activity.contentView: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.contentView)!!
