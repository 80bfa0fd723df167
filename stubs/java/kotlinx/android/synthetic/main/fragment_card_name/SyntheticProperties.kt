// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_card_name
// (kotlinx.android.synthetic.main.fragment_card_name.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_card_name

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.cardNameFavorite: androidx.constraintlayout.widget.ConstraintLayout
    get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.wCardStorebox)!!

val androidx.fragment.app.Fragment.cardNameSubmitButton: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.bOk)!!

val androidx.fragment.app.Fragment.cardNameInput: android.widget.EditText
    get() = view!!.findViewById<android.widget.EditText>(R.id.etName)!!

val androidx.fragment.app.Fragment.cardNameFavoriteSwitch: androidx.appcompat.widget.SwitchCompat
    get() = view!!.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.swStoreBoxToggle)!!

val androidx.fragment.app.Fragment.cardNameFavoriteConnectSwitch: androidx.appcompat.widget.SwitchCompat
    get() = view!!.findViewById<androidx.appcompat.widget.SwitchCompat>(R.id.swFavoriteToggle)!!

val androidx.fragment.app.Fragment.cardNameFavoriteConnectCard: androidx.constraintlayout.widget.ConstraintLayout
    get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.wFavoriteSetting)!!
