/*
 * Events for receipt options, one for tapping the options button and one for choosing an option,
 * both tagged with destination and transaction type.
 */
package app.action

import app.mvi.Event

sealed class ReceiptOptionAction : Event {
    data class TapReceiptOptionsButton(
        val productType: NavigationDestination,
        val paymentType: TransactionType
    ) : ReceiptOptionAction()


    data class SelectReceiptOption(
        val productType: NavigationDestination,
        val menuOptionType: ReceiptAction,
        val paymentType: TransactionType
    ) : ReceiptOptionAction()
}
