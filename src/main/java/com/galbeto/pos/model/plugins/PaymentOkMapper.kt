/*
 * Builds one payment-ok result from a payment-ok message and emits it as a single-item Observable
 * for flatMap in the payment-ok transformer.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.Date
import pos.messages.PosMessage

internal object PaymentOkMapper : Function<PosMessage.PaymentOk, ObservableSource<out PosModelResult>> {
    override fun apply(event: PosMessage.PaymentOk): ObservableSource<out PosModelResult> {
        // Only payment id, amount and order id come from the message; Date() stamps the moment of
        // mapping, and the remaining string and boolean slots get constant empty strings and
        // false.
        return Observable.just(
            PosModelResult.PaymentOk(
                event.paymentId,
                event.amount,
                "",
                "",
                Date(),
                event.orderId,
                "",
                "",
                false,
                false
            )
        )
    }
}
