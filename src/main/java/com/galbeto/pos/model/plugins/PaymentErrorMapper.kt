/*
 * Turns a payment-error message into one pinless-payment error result carrying the message's text,
 * emitted as a single-item Observable so it fits flatMap in the payment-error transformer.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import pos.messages.PosMessage

internal object PaymentErrorMapper : Function<PosMessage.PaymentError, ObservableSource<out PosModelResult>> {
    override fun apply(event: PosMessage.PaymentError): ObservableSource<out PosModelResult> {
        return Observable.just(
            PosModelResult.PinlessPaymentError(event.message)
        )
    }
}
