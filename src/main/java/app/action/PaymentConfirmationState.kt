package app.action

import app.mvi.Event

/**
 * Nested names repeat those in PaymentFlowState, so importing both unqualified clashes.
 */
sealed class PaymentConfirmationState : Event {

    data class ReceiveAmount(val paymentAmount: Double): PaymentConfirmationState()
    data class ExitConfirmPayment(val paymentAmount: Double): PaymentConfirmationState()
    data class ConfirmPayment(val paymentSourceType: PaymentInstrument): PaymentConfirmationState()
    /**
     * Unlike ConfirmPayment, this also carries the BackendSystem.
     */
    data class CompletePayment(val paymentSourceType: PaymentInstrument, val backendType: BackendSystem): PaymentConfirmationState()
    object PaymentFailed: PaymentConfirmationState()
    object PaymentCancelled: PaymentConfirmationState()
}
