// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_onboarding_account
// (kotlinx.android.synthetic.main.fragment_onboarding_account.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_onboarding_account

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.account_number_edit_text: com.galbeto.design.component.paymentsource.BankAccountEditText
    get() = view!!.findViewById<com.galbeto.design.component.paymentsource.BankAccountEditText>(R.id.wAccountNumber)!!

val androidx.fragment.app.Fragment.root: android.widget.FrameLayout
    get() = view!!.findViewById<android.widget.FrameLayout>(R.id.root)!!

val androidx.fragment.app.Fragment.keyboard: dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
    get() = view!!.findViewById<dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView>(R.id.custom_keyboard)!!

val androidx.fragment.app.Fragment.tv_account_info_link: android.widget.TextView
    get() = view!!.findViewById<android.widget.TextView>(R.id.tv_account_info_link)!!
