/*
 * Payment events, each carrying only the PaymentInstrument used, so data-class equality rests on
 * that value.
 */
package app.action

import app.mvi.Event

sealed class PaymentAction : Event {
    
    data class CompletePayment(val paymentSourceType: PaymentInstrument) : PaymentAction()

    data class ConfirmPayment(val paymentSourceType: PaymentInstrument) : PaymentAction()
    
}
