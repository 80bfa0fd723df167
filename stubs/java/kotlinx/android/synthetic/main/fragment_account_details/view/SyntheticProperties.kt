// Stands in for the Kotlin Android Extensions synthetic properties of layout fragment_account_details
// (kotlinx.android.synthetic.main.fragment_account_details.view.*), whose compiler plugin does not exist for Kotlin 2.
// Each property finds its view by id, as the plugin did.
@file:Suppress("unused")

package kotlinx.android.synthetic.main.fragment_account_details.view

import dk.lorbelio.mobilepay.R

val android.view.View.bankAccountInput: com.galbeto.design.component.paymentsource.BankAccountEditText
    get() = findViewById<com.galbeto.design.component.paymentsource.BankAccountEditText>(R.id.wAccountNumber)!!

val android.view.View.wAccountDetails: androidx.coordinatorlayout.widget.CoordinatorLayout
    get() = findViewById<androidx.coordinatorlayout.widget.CoordinatorLayout>(R.id.wAccountDetails)!!

val android.view.View.submitButton: android.widget.Button
    get() = findViewById<android.widget.Button>(R.id.bContinue)!!

val android.view.View.etName: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.etName)!!

val android.view.View.keyboardView: dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
    get() = findViewById<dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView>(R.id.keyboard)!!
