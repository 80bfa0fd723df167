/*
 * Effect counterparts to PaymentAction, again carrying only a PaymentInstrument, and themselves
 * Events.
 */
package app.action

import app.mvi.Event

sealed class PaymentEffect : Event {
    
    data class ConfirmPaymentEffect(val paymentSourceType: PaymentInstrument) : PaymentEffect()

    data class CompletePaymentEffect(val paymentSourceType: PaymentInstrument) : PaymentEffect()
    
}
