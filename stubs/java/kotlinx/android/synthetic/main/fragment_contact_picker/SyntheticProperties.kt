// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_contact_picker
// (kotlinx.android.synthetic.main.fragment_contact_picker.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_contact_picker

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.contactAutoComplete: dk.lorbelio.p2p.feature.component.edittext.SelectionObservedAutoCompleteTextView
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.component.edittext.SelectionObservedAutoCompleteTextView>(R.id.contactAutoComplete)!!

val androidx.fragment.app.Fragment.svContacts: android.widget.ScrollView
    get() = view!!.findViewById<android.widget.ScrollView>(R.id.svRecipients)!!

val androidx.fragment.app.Fragment.rvSuggestedContacts: androidx.recyclerview.widget.RecyclerView
    get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSuggestedContacts)!!

val androidx.fragment.app.Fragment.buttonBack: android.widget.ImageButton
    get() = view!!.findViewById<android.widget.ImageButton>(R.id.bBack)!!

val androidx.fragment.app.Fragment.buttonScanQr: android.widget.ImageButton
    get() = view!!.findViewById<android.widget.ImageButton>(R.id.buttonScanQr)!!

val androidx.fragment.app.Fragment.clContactSearch: androidx.constraintlayout.widget.ConstraintLayout
    get() = view!!.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.wContactPickerSearch)!!

val androidx.fragment.app.Fragment.tvContactPickerDone: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvContactPickerDone)!!

val androidx.fragment.app.Fragment.ivSuggestionsOptions: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.ivSuggestionsOptions)!!

val androidx.fragment.app.Fragment.contactPickerSearchResults: dk.lorbelio.p2p.feature.contactpicker.customview.searchresults.ContactPickerSearchResultsView
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.contactpicker.customview.searchresults.ContactPickerSearchResultsView>(R.id.contactPickerSearchResults)!!

val androidx.fragment.app.Fragment.rootLayout: androidx.coordinatorlayout.widget.CoordinatorLayout
    get() = view!!.findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.rootLayout)!!

val androidx.fragment.app.Fragment.flContacts: com.google.android.flexbox.FlexboxLayout
    get() = view!!.findViewById<com.google.android.flexbox.FlexboxLayout>(R.id.flContacts)!!

val androidx.fragment.app.Fragment.rvSearchResults: androidx.recyclerview.widget.RecyclerView
    get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSearchResults)!!

val androidx.fragment.app.Fragment.wShopsNearby: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.wShopsNearby)!!
