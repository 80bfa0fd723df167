package com.galbeto.pos.websocket

import java.math.BigDecimal

/**
 * Client for a POS flow over a WebSocket. Sends flow commands and exposes the connection status.
 */
interface PosWebSocketClient {

    /**
     * Current state of the socket, one of the ConnectionStatus values.
     */
    val status: ConnectionStatus

    /**
     * Mutable id that implementations can stamp onto each outgoing message.
     */
    var messageId: String

    /**
     * Accepts a payment for the given amount and currency, tied to a request id.
     */
    fun acceptPayment(
        paymentId: String,
        paymentSourceId: String,
        orderId: String,
        requestId: String,
        amount: BigDecimal,
        currencyCode: String
    )

    /**
     * Accepts the given reservation.
     */
    fun acceptReservation(reservationId: String)

    /**
     * Cancels the payment associated with the beaconId, giving a reason.
     */
    fun cancelPayment(beaconId: String, reason: String)

    /**
     * Cancels the current reservation.
     */
    fun cancelReservation()

    /**
     * Checks in a user at the POS identified by the beaconId.
     */
    fun checkIn(beaconId: String)

    /**
     * Opens the WebSocket.
     */
    fun connect()

    /**
     * Closes the current WebSocket.
     */
    fun close()

    fun reissuePayment(paymentId: String)

    /**
     * Closed set of states, so a when over them needs no else branch.
     */
    sealed class ConnectionStatus {
        object Disconnected : ConnectionStatus()
        object Connected : ConnectionStatus()
        object Connecting : ConnectionStatus()
        object Failed : ConnectionStatus()
    }
}
