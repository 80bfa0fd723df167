/*
 * Closed set of payment-confirmation Event values, so a when over it can be exhaustive without an
 * else branch. Amount cases carry a Double, source cases carry a PaymentInstrument, and
 * PaymentFailed and PaymentCancelled carry no data.
 */
package app.action

import app.mvi.Event

sealed class PaymentConfirmationState : Event {

    data class ReceivePaymentAmount(val paymentAmount: Double): PaymentConfirmationState()
    data class ExitConfirmPaymentAmount(val paymentAmount: Double): PaymentConfirmationState()
    data class ConfirmPaymentSource(val paymentSourceType: PaymentInstrument): PaymentConfirmationState()
    /**
     * Unlike ConfirmPaymentSource, this also carries the BackendSystem.
     */
    data class CompletePayment(val paymentSourceType: PaymentInstrument, val backendType: BackendSystem): PaymentConfirmationState()
    object PaymentFailed: PaymentConfirmationState()
    object PaymentCancelled: PaymentConfirmationState()
}
