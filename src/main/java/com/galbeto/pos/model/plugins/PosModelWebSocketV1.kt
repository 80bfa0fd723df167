/*
 * Adapts a web socket that emits raw PosMessage values into one that emits PosModelResult values,
 * while passing each command and connection call shown here straight to the wrapped socket.
 * Incoming messages flow from webSocket.observe() through EventToResultTransformer, which
 * multicasts them to SharedEventsMapper; that mapper splits them by type and runs each branch
 * through one of the per-type transformers held here. The file also defines the reason-code
 * predicates used by ReservationErrorMapper.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PosModelResult
import com.galbeto.pos.websocket.PosWebSocket
import com.galbeto.pos.websocket.PosWebSocketClient
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import pos.messages.PosMessage
import org.json.JSONException
import java.math.BigDecimal

class PosModelWebSocketV1(
    private val webSocket: PosWebSocket<PosMessage>
) : PosWebSocketClient, PosWebSocket<PosModelResult> {

    /**
     * Each per-type transformer is internal so SharedEventsMapper can reach it through
     * EventToResultTransformer.webSocketV1; flatMap replaces every message with the single result
     * its mapper emits.
     */
    internal val posInfoTransformer = ObservableTransformer<PosMessage.PosInfo, PosModelResult> { events ->
        events
            .flatMap(PosInfoMapper)
    }

    internal val paymentRequestTransformer = ObservableTransformer<PosMessage.PaymentRequest, PosModelResult> { events ->
        events
            .flatMap(PaymentRequestMapper)
    }

    internal val reservationRequestTransformer = ObservableTransformer<PosMessage.ReservationRequest, PosModelResult> { events ->
        events
            .flatMap(ReservationRequestMapper)
    }

    internal val paymentValidTransformer = ObservableTransformer<PosMessage.PaymentValid, PosModelResult> { events ->
        events
            .flatMap(PaymentValidMapper)
    }

    internal val paymentOkTransformer = ObservableTransformer<PosMessage.PaymentOk, PosModelResult> { events ->
        events
            .flatMap(PaymentOkMapper)
    }

    internal val reservationOkTransformer = ObservableTransformer<PosMessage.ReservationOk, PosModelResult> { events ->
        events
            .flatMap(ReservationOkMapper)
    }

    internal val checkOutTransformer = ObservableTransformer<PosMessage.CheckOut, PosModelResult> { events ->
        events
            .flatMap(CheckOutMapper)
    }

    internal val paymentErrorTransformer = ObservableTransformer<PosMessage.PaymentError, PosModelResult> { events ->
        events
            .flatMap(PaymentErrorMapper)
    }

    internal val reservationErrorTransformer = ObservableTransformer<PosMessage.ReservationError, PosModelResult> { events ->
        events
            .flatMap(ReservationErrorMapper)
    }

    /**
     * Receives this while the object is still being built, which works because the per-type
     * transformers are read only when a subscription runs the publish selector, after
     * construction.
     */
    private val eventToResultTransformer = EventToResultTransformer(this)

    /**
     * Each call builds a new chain, and publish subscribes upstream once per downstream
     * subscriber, so the wrapped observe() stream is subscribed once per subscriber rather than
     * once per message type.
     */
    override fun observe(): Observable<PosModelResult> {
        return webSocket.observe()
            .compose(eventToResultTransformer)
    }

    /**
     * Passes the acceptance straight to the wrapped socket; a JSONException thrown there reaches
     * the caller unchanged.
     */
    @Throws(JSONException::class)
    override fun acceptPayment(
        paymentId: String,
        paymentSourceId: String,
        orderId: String,
        requestId: String,
        amount: BigDecimal,
        currencyCode: String
    ) {
        webSocket.acceptPayment(
            paymentId,
            paymentSourceId,
            orderId,
            requestId,
            amount,
            currencyCode
        )
    }

    @Throws(JSONException::class)
    override fun acceptReservation(cardId: String) {
        webSocket.acceptReservation(cardId)
    }

    @Throws(JSONException::class)
    override fun cancelPayment(beaconId: String, reason: String) {
        webSocket.cancelPayment(beaconId, reason)
    }

    @Throws(JSONException::class)
    override fun cancelReservation() {
        webSocket.cancelReservation()
    }

    @Throws(JSONException::class)
    override fun checkIn(beaconId: String) {
        webSocket.checkIn(beaconId)
    }

    override fun close() {
        webSocket.close()
    }

    override fun connect() {
        webSocket.connect()
    }

    /**
     * Reads and writes go directly to the wrapped socket's messageId, so this adapter keeps no
     * copy of its own.
     */
    override var messageId: String
        get() = webSocket.messageId
        set(value) {
            webSocket.messageId = value
        }

    /**
     * Read live from the wrapped socket on every access.
     */
    override val status: PosWebSocketClient.ConnectionStatus
        get() = webSocket.status

    @Throws(JSONException::class)
    override fun reissuePayment(orderId: String) {
        webSocket.reissuePayment(orderId)
    }
}

/**
 * Reason codes of a refused card: an invalid card (3) and a card over its limit (17, see
 * RaiseLimitPresenter.isLimitReasonCode).
 */
fun isCardExceptionReasonCode(reasonCode: Int): Boolean = reasonCode == 3 || reasonCode == 17

/**
 * The code the terminal flows use for a payment that needs the user to authorize again (6, as in
 * PosModelWebSocketV2's payment errors).
 */
fun isReauthorizationRequiredReasonCode(reasonCode: Int): Boolean = reasonCode == 6
