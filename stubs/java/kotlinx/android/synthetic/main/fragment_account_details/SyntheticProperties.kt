// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_account_details
// (kotlinx.android.synthetic.main.fragment_account_details.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_account_details

import dk.lorbelio.mobilepay.R

val androidx.fragment.app.Fragment.bankAccountInput: com.galbeto.design.component.paymentsource.BankAccountEditText
    get() = view!!.findViewById<com.galbeto.design.component.paymentsource.BankAccountEditText>(R.id.wAccountNumber)!!

val androidx.fragment.app.Fragment.wAccountDetails: androidx.coordinatorlayout.widget.CoordinatorLayout
    get() = view!!.findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.wAccountDetails)!!

val androidx.fragment.app.Fragment.submitButton: android.widget.Button
    get() = view!!.findViewById<android.widget.Button>(R.id.bContinue)!!

val androidx.fragment.app.Fragment.etName: android.widget.EditText
    get() = view!!.findViewById<android.widget.EditText>(R.id.etName)!!

val androidx.fragment.app.Fragment.keyboardView: dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
    get() = view!!.findViewById<dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView>(R.id.keyboard)!!
