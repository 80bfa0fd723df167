/*
 * Copies amount, reserved amount, the partial-reservation flag, bulk reference and order id from a
 * reservation-request message into one reservation-request result, emitted as a single-item
 * Observable so it fits flatMap in the reservation-request transformer.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import pos.messages.PosMessage

internal object ReservationRequestMapper : Function<PosMessage.ReservationRequest, ObservableSource<out PosModelResult>> {
    override fun apply(event: PosMessage.ReservationRequest): ObservableSource<out PosModelResult> {
        return Observable.just(
            PosModelResult.ReservationRequest(
                event.amount,
                event.reservedAmount,
                event.isPartialReservation,
                event.bulkRef,
                event.orderId
            )
        )
    }
}
