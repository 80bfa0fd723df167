/*
 * Builds one payment-request result from a payment-request message and emits it as a single-item
 * Observable for flatMap in the payment-request transformer.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PaymentType
import com.galbeto.pos.model.PosModelResult
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import pos.messages.PosMessage

internal object PaymentRequestMapper : Function<PosMessage.PaymentRequest, ObservableSource<out PosModelResult>> {
    override fun apply(event: PosMessage.PaymentRequest): ObservableSource<out PosModelResult> {
        // The message supplies amount, order id, receipt text, hmac, bulk reference and the login
        // flag, while the payment type is always Mainframe and the other string and list slots
        // receive constant empty values.
        return Observable.just(
            PosModelResult.PaymentRequest(
                "",
                "",
                PaymentType.Mainframe,
                event.amount,
                event.orderId,
                "",
                emptyList(),
                event.receiptText,
                event.hmac,
                event.bulkRef,
                event.loginNeeded
            )
        )
    }
}
