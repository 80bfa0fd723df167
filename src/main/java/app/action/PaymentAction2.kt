package app.action

import app.mvi.Event

sealed class PaymentAction2 : Event {

    data class ReceiveAmount(val paymentDetails: PaymentDetails) : PaymentAction2()

    /**
     * Details may be null; only the exit reason is required.
     */
    data class ExitConfirmPayment(val paymentDetails: PaymentDetails?, val exitReason : PaymentFailureReason) : PaymentAction2()

    /**
     * Plain data holder, not an Event.
     */
    data class PaymentDetails(
            val paymentId: String,
            val paymentPointName: String,
            val isPartialCapture: Boolean,
            val paymentAmount: Double,
            val merchantId: String,
            val paymentPointId: String)
}
