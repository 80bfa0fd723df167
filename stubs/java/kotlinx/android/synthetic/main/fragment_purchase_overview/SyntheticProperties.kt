// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_purchase_overview
// (kotlinx.android.synthetic.main.fragment_purchase_overview.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_purchase_overview

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.sectionsRecycler: androidx.recyclerview.widget.RecyclerView
    get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPurchaseOverview)!!

val androidx.fragment.app.Fragment.externalSellerCheckBox: android.widget.CheckBox
    get() = view!!.findViewById<android.widget.CheckBox>(R.id.externalSellerCheckBox)!!

val androidx.fragment.app.Fragment.wScrollView: dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView
    get() = view!!.findViewById<dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView>(R.id.wScrollView)!!

val androidx.fragment.app.Fragment.bContinue: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.bContinue)!!

val androidx.fragment.app.Fragment.mobilePayCheckBox: android.widget.CheckBox
    get() = view!!.findViewById<android.widget.CheckBox>(R.id.mobilePayCheckBox)!!

val androidx.fragment.app.Fragment.titleText: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvGiftName)!!

val androidx.fragment.app.Fragment.eMoneyInfoText: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.eMoneyInfoText)!!

val androidx.fragment.app.Fragment.recipientName: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvRecipient)!!

val androidx.fragment.app.Fragment.deliveryDate: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvDelivery)!!

val androidx.fragment.app.Fragment.wExternalSellerTerms: android.widget.LinearLayout
    get() = view!!.findViewById<android.widget.LinearLayout>(R.id.wExternalSellerTerms)!!

val androidx.fragment.app.Fragment.externalSellerTermsText: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.externalSellerTermsText)!!

val androidx.fragment.app.Fragment.wMobilePayTerms: android.widget.LinearLayout
    get() = view!!.findViewById<android.widget.LinearLayout>(R.id.wMobilePayTerms)!!

val androidx.fragment.app.Fragment.mobilePayTermsText: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.mobilePayTermsText)!!
