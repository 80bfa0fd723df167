/*
 * Turns a check-out message into one check-out result whose reason is picked from the message's
 * numeric reason code. The object serves as a flatMap function, so each message yields an
 * Observable of exactly one result.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import io.reactivex.functions.Function
import io.reactivex.Observable
import io.reactivex.ObservableSource
import pos.messages.PosMessage

internal object CheckOutMapper : Function<PosMessage.CheckOut, ObservableSource<out PosModelResult>> {
    override fun apply(event: PosMessage.CheckOut): ObservableSource<out PosModelResult> {
        // Unlisted reason codes map to Unknown
        val result = when (event.reasonCode) {
            1 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.PaymentAlreadyPaid)
            6 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.CancelPaymentCompleted)
            7 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.PaymentCancelledByPos)
            8 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.OtherDeviceCheckedIn)
            9 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.AnotherPaymentInProgress)
            10 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.UnknownPos)
            15 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.ReservationError)
            else -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.Unknown)
        }

        // Wrapping the single result with just lets this mapper plug into flatMap; for example
        // reasonCode 9 emits one CheckOut with AnotherPaymentInProgress, while reasonCode 2 emits
        // one with Unknown.
        return Observable.just(result)
    }
}
