/*
 * Maps every payment-valid message to the single PaymentValid result, ignoring the message's
 * contents, and emits it as a one-item Observable for flatMap in the payment-valid transformer.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import pos.messages.PosMessage

internal object PaymentValidMapper : Function<PosMessage.PaymentValid, ObservableSource<out PosModelResult>> {
    override fun apply(event: PosMessage.PaymentValid): ObservableSource<out PosModelResult> {
        return Observable.just(
            PosModelResult.PaymentValid
        )
    }
}
