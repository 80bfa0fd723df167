/*
 * Defines payment events built around the nested PaymentDetails, each a MerchantPaymentAction and
 * so an Event.
 */
package app.action

import app.mvi.Event

sealed class MerchantPaymentAction : Event {

    data class ReceiveAmount(val paymentDetails: PaymentDetails) : MerchantPaymentAction()

    /**
     * paymentDetails may be null, so an exit can be reported with only its failure reason.
     */
    data class ExitConfirmPayment(val paymentDetails: PaymentDetails?, val exitReason : PaymentFailureReason) : MerchantPaymentAction()

    data class PaymentDetails(
            val paymentId: String,
            val paymentPointName: String,
            val isPartialCapture: Boolean,
            val paymentAmount: Double,
            val merchantId: String,
            val paymentPointId: String)
}
