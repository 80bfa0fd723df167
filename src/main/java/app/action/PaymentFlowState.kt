/*
 * Closed set of payment-flow Event values in which each data case carries the shop number, shop
 * name and amount. ConfirmPayment adds a PaymentInstrument and a comment flag, and
 * PaymentCompleted adds only the PaymentInstrument.
 */
package app.action

import app.mvi.Event

sealed class PaymentFlowState : Event {

    /**
     * PaymentIdle and PaymentReset are singletons, so there is exactly one instance of each to
     * match or compare.
     */
    object PaymentIdle : PaymentFlowState()

    object PaymentReset: PaymentFlowState()

    /**
     * As a data class, two ReceiveAmount values with the same three fields are equal.
     */
    data class ReceiveAmount(
        val myShopNumber: String,
        val myShopName: String,
        val paymentAmount: Double
    ) : PaymentFlowState()

    data class ConfirmPayment(
        val myShopNumber: String,
        val myShopName: String,
        val paymentAmount: Double,
        val paymentSourceType: PaymentInstrument,
        val withComment: Boolean
    ) : PaymentFlowState()

    data class ExitConfirmPayment(
        val myShopNumber: String,
        val myShopName: String,
        val paymentAmount: Double
    ) : PaymentFlowState()

    data class PaymentCompleted(
        val myShopNumber: String,
        val myShopName: String,
        val paymentAmount: Double,
        val paymentSourceType: PaymentInstrument
    ) : PaymentFlowState()
}
