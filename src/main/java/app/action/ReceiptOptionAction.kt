package app.action

import app.mvi.Event

sealed class ReceiptOptionAction : Event {
    /**
     * Compared by value, so two taps with the same product and payment type are equal.
     */
    data class TapReceiptOptionsButton(
        val productType: ProductType,
        val paymentType: PaymentType2
    ) : ReceiptOptionAction()


    data class SelectReceiptOption(
        val productType: ProductType,
        val menuOptionType: MenuOptionType,
        val paymentType: PaymentType2
    ) : ReceiptOptionAction()
}
