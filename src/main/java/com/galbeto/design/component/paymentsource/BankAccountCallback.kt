/*
 * Events raised by the bank account field as its input changes; only onInvalidInput,
 * onFieldClicked and onSubmit must be implemented, and the rest default to doing nothing.
 */
package com.galbeto.design.component.paymentsource

interface BankAccountCallback {
    fun onBankIdentified(bank: Bank) {}

    fun onInvalidInput()

    fun onUnknownBank(bankCode: String) {}

    fun onUnsupportedBank(bankId: String) {}

    fun onLengthError() {}

    fun onFocusGained() {}

    fun onFieldClicked()

    fun onNumberComplete(
        bank: Bank?,
        account: String,
    ) {}

    fun onSupportedComplete(
        bank: Bank?,
        account: String,
    ) {}

    fun onSubmit(
        bank: Bank?,
        account: String,
    )
}
