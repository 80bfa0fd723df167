// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_card_name
// (kotlinx.android.synthetic.main.fragment_card_name.view.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_card_name.view

import dk.lorbelio.mobilepay.R

val android.view.View.cardNameFavorite: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.wCardStorebox)!!

val android.view.View.cardNameSubmitButton: android.widget.Button
    get() = findViewById<android.widget.Button>(R.id.bOk)!!

val android.view.View.cardNameInput: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.etName)!!

val android.view.View.cardNameFavoriteSwitch: androidx.appcompat.widget.SwitchCompat
    get() = findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.swStoreBoxToggle)!!

val android.view.View.cardNameFavoriteConnectSwitch: androidx.appcompat.widget.SwitchCompat
    get() = findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.swFavoriteToggle)!!

val android.view.View.cardNameFavoriteConnectCard: androidx.constraintlayout.widget.ConstraintLayout
    get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.wFavoriteSetting)!!
