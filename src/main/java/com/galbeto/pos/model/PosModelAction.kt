/*
 * Defines the closed set of actions a point-of-sale model accepts, from check-in and payment to
 * cancellation and quitting. Because the class is sealed, a `when` over it can be exhaustive
 * without an `else` branch.
 */
package com.galbeto.pos.model

import com.galbeto.pos.service.model.SendMoneyPosRequest
import java.math.BigDecimal

sealed class PosModelAction {
    data class SendCheckIn(val posId: String) : PosModelAction()
    data class AcceptPayment(
        val paymentId: String,
        val paymentSourceId: String,
        val orderId: String,
        val requestId: String,
        val amount: BigDecimal,
        val currencyCode: String
    ) : PosModelAction()
    data class AcceptReservation(val cardId: String) : PosModelAction()
    data class SendMoneyPos(val request: SendMoneyPosRequest, val orderId: String) : PosModelAction()
    /**
     * If the caller gives no reason, the cancellation is attributed to the user.
     */
    data class CancelPayment(
        val beaconId: String,
        val reason: CancelReason = CancelReason.CancelledByUser
    ) : PosModelAction() {
        enum class CancelReason {
                CancelledByUser,
                CancelledByTerminal,
                TerminalDisconnect,
                TerminalError,
                CountryValidationFailed
        }
    }
    /**
     * Actions that carry no data are singletons, so every use is the same instance.
     */
    object CancelReservation : PosModelAction()
    object CancelReauthorization : PosModelAction()
    object Quit : PosModelAction()
}
