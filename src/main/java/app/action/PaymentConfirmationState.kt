package app.action

import app.mvi.Event

/**
 * Nested names repeat those in PaymentFlowState, so importing both unqualified clashes.
 */
sealed class PaymentConfirmationState : Event {

    data class ReceiveAmount(val paymentAmount: Double): PaymentConfirmationState()
    data class ExitConfirmPayment(val paymentAmount: Double): PaymentConfirmationState()
    data class ConfirmPayment(val paymentSourceType: PaymentSourceType): PaymentConfirmationState()
    /**
     * Unlike ConfirmPayment, this also carries the BackendType.
     */
    data class CompletePayment(val paymentSourceType: PaymentSourceType, val backendType: BackendType): PaymentConfirmationState()
    object PaymentFailed: PaymentConfirmationState()
    object PaymentCancelled: PaymentConfirmationState()
}
