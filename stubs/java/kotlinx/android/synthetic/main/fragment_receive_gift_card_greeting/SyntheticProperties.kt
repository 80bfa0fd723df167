// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_receive_gift_card_greeting
// (kotlinx.android.synthetic.main.fragment_receive_gift_card_greeting.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_receive_gift_card_greeting

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.giftCardComponent: com.galbeto.design.component.giftcard.GiftCardComponent
    get() = view!!.findViewById<com.galbeto.design.component.giftcard.GiftCardComponent>(R.id.cGiftCard)!!
