/*
 * Implements PosWebSocket without any connection. All commands are no-ops, messageId is a plain
 * mutable property, and observe() returns a fixed result.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import com.galbeto.pos.websocket.PosWebSocket
import com.galbeto.pos.websocket.PosWebSocketClient
import io.reactivex.Observable
import java.math.BigDecimal

class PosModelWebSocketMock : PosWebSocket<PosModelResult> {
    override var messageId: String = ""

    /**
     * Reading status always throws IllegalAccessException, so callers must not query connection
     * state on this implementation.
     */
    override val status: PosWebSocketClient.ConnectionStatus
        get() = throw IllegalAccessException("Accessing status is not allowed")

    override fun observe(): Observable<PosModelResult> {
        // Each subscriber receives CheckInSuccess once and then completion, regardless of whether
        // connect() or checkIn() was called.
        return Observable.just(PosModelResult.CheckInSuccess)
    }

    override fun acceptPayment(paymentId: String, paymentSourceId: String, orderId: String, requestId: String, amount: BigDecimal, currencyCode: String) { }

    override fun acceptReservation(cardId: String) { }

    override fun cancelPayment(beaconId: String, reason: String) { }

    override fun cancelReservation() { }

    override fun checkIn(beaconId: String) { }

    override fun close() { }

    override fun connect() { }

    override fun reissuePayment(orderId: String) { }
}
