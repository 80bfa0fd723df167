/*
 * Builds one reservation-ok result from a reservation-ok message and emits it as a single-item
 * Observable for flatMap in the reservation-ok transformer.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.Date
import pos.messages.PosMessage

internal object ReservationOkMapper : Function<PosMessage.ReservationOk, ObservableSource<out PosModelResult>> {
    override fun apply(event: PosMessage.ReservationOk): ObservableSource<out PosModelResult> {
        // Reservation id, amount and order id come from the message, while Date() stamps the time
        // of mapping rather than any time carried by the message.
        return Observable.just(
            PosModelResult.ReservationOk(
                event.reservationId,
                event.amount,
                Date(),
                event.orderId
            )
        )
    }
}
