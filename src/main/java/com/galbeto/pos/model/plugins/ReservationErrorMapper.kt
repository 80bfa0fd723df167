/*
 * Turns a reservation-error message into one reservation-error result whose reason is chosen by
 * the reason-code predicates defined beside PosModelWebSocketV1, emitted as a single-item
 * Observable for flatMap.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import pos.messages.PosMessage

internal object ReservationErrorMapper : Function<PosMessage.ReservationError, ObservableSource<out PosModelResult>> {
    override fun apply(event: PosMessage.ReservationError): ObservableSource<out PosModelResult> {
        // The predicates match disjoint codes: 3 or 17 gives CardNotAllowed, 6 gives
        // ReauthorizationRequired, and any other code, such as 4, gives Unknown.
        val reason = when {
            isCardExceptionReasonCode(event.reasonCode) -> PosModelResult.ReservationError.Reason.CardNotAllowed
            isReauthorizationRequiredReasonCode(event.reasonCode) -> PosModelResult.ReservationError.Reason.ReauthorizationRequired
            else -> PosModelResult.ReservationError.Reason.Unknown
        }

        val result = PosModelResult.ReservationError(reason)

        return Observable.just(result)
    }
}
