// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_gift_greeting
// (kotlinx.android.synthetic.main.fragment_gift_greeting.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_gift_greeting

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.root: androidx.coordinatorlayout.widget.CoordinatorLayout
    get() = view!!.findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.root)!!

val androidx.fragment.app.Fragment.gavAnimation: dk.lorbelio.p2p.feature.gifts.GiftsAnimationView
    get() = view!!.findViewById<dk.lorbelio.p2p.feature.gifts.GiftsAnimationView>(R.id.gavAnimation)!!

val androidx.fragment.app.Fragment.ctlGiftGreeting: com.google.android.material.appbar.CollapsingToolbarLayout
    get() = view!!.findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.wCollapsingToolbar)!!

val androidx.fragment.app.Fragment.giftGreetingToolbar: androidx.appcompat.widget.Toolbar
    get() = view!!.findViewById<androidx.appcompat.widget.Toolbar>(R.id.giftGreetingToolbar)!!

val androidx.fragment.app.Fragment.bPrimaryAction: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.bPrimaryAction)!!

val androidx.fragment.app.Fragment.bSecondaryAction: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.bSecondaryAction)!!

val androidx.fragment.app.Fragment.gccProductCard: com.galbeto.design.component.giftcard.GiftCardComponent
    get() = view!!.findViewById<com.galbeto.design.component.giftcard.GiftCardComponent>(R.id.gccProductCard)!!

val androidx.fragment.app.Fragment.svGreetingCardContent: androidx.core.widget.NestedScrollView
    get() = view!!.findViewById<androidx.core.widget.NestedScrollView>(R.id.svGreetingCardContent)!!

val androidx.fragment.app.Fragment.ivGreetingCardTheme: android.widget.ImageView
    get() = view!!.findViewById<android.widget.ImageView>(R.id.ivBackground)!!

val androidx.fragment.app.Fragment.ablGiftGreeting: com.google.android.material.appbar.AppBarLayout
    get() = view!!.findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.wGiftGreetingAppBar)!!

val androidx.fragment.app.Fragment.gGiverDetails: androidx.constraintlayout.widget.Group
    get() = view!!.findViewById<androidx.constraintlayout.widget.Group>(R.id.gGiverDetails)!!

val androidx.fragment.app.Fragment.tvGiverDetailsEMoneyLegalNotice: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvGiverDetailsEMoneyLegalNotice)!!

val androidx.fragment.app.Fragment.tvGiverDetailsReceivedDateLabel: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvGiverDetailsReceivedDateLabel)!!

val androidx.fragment.app.Fragment.tvGiverDetailsReceivedDate: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tvGiverDetailsReceivedDate)!!
