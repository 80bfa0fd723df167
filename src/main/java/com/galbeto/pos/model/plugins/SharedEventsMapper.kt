/*
 * Splits one multicast message stream into nine type-filtered branches and merges their results
 * into a single PosModelResult stream. It receives the published stream from
 * EventToResultTransformer's publish, so all branches share one upstream subscription, and it
 * reaches the per-type transformers through that transformer's webSocketV1 reference.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import pos.messages.PosMessage

// Routes each message type of the shared stream through its own transformer and combines the results.
internal class SharedEventsMapper(
    private val transformer: EventToResultTransformer
) : Function<Observable<PosMessage>, ObservableSource<PosModelResult>> {
    /**
     * ofType passes only messages that are instances of the given class, so a message of a type
     * not filtered for below produces no result at all.
     */
    override fun apply(shared: Observable<PosMessage>): ObservableSource<PosModelResult> {
        val posInfoEvents = shared
            .ofType(PosMessage.PosInfo::class.java)
            .compose(transformer.webSocketV1.posInfoTransformer)

        val paymentRequestEvents = shared
            .ofType(PosMessage.PaymentRequest::class.java)
            .compose(transformer.webSocketV1.paymentRequestTransformer)

        val reservationRequestEvents = shared
            .ofType(PosMessage.ReservationRequest::class.java)
            .compose(transformer.webSocketV1.reservationRequestTransformer)

        val paymentValidEvents = shared
            .ofType(PosMessage.PaymentValid::class.java)
            .compose(transformer.webSocketV1.paymentValidTransformer)

        val paymentOkEvents = shared
            .ofType(PosMessage.PaymentOk::class.java)
            .compose(transformer.webSocketV1.paymentOkTransformer)

        val reservationOkEvents = shared
            .ofType(PosMessage.ReservationOk::class.java)
            .compose(transformer.webSocketV1.reservationOkTransformer)

        val paymentErrorEvents = shared
            .ofType(PosMessage.PaymentError::class.java)
            .compose(transformer.webSocketV1.paymentErrorTransformer)

        val reservationErrorEvents = shared
            .ofType(PosMessage.ReservationError::class.java)
            .compose(transformer.webSocketV1.reservationErrorTransformer)

        val checkOutEvents = shared
            .ofType(PosMessage.CheckOut::class.java)
            .compose(transformer.webSocketV1.checkOutTransformer)

        // merge interleaves branch outputs in arrival order and completes only after all nine
        // branches complete; an error in any branch terminates the merged stream.
        return Observable
            .merge(
                listOf(
                    posInfoEvents,
                    paymentRequestEvents,
                    reservationRequestEvents,
                    paymentValidEvents,
                    paymentOkEvents,
                    reservationOkEvents,
                    paymentErrorEvents,
                    reservationErrorEvents,
                    checkOutEvents
                )
            )
    }
}
