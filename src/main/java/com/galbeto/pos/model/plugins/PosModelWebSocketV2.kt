/*
 * Adapts a socket that emits raw PaymentResponse2 events into one that emits PosModelResult
 * values, while keeping the same command interface. Incoming data flows through observe(): the
 * wrapped stream is shared and split by event subtype. Each subtype goes through its own private
 * transformer, and the outputs are merged back into one stream. Events of any subtype not listed
 * in eventToResultTransformer produce no result. Outgoing commands, connect/close, messageId and
 * status pass straight through to the wrapped socket, so call order and connection state are those
 * of the wrapped socket.
 */
package com.galbeto.pos.model.plugins

import app.pos.websocket.PaymentResponse2
import com.galbeto.pos.model.PaymentType
import com.galbeto.pos.model.PosModelResult
import com.galbeto.pos.websocket.PosWebSocket
import com.galbeto.pos.websocket.PosWebSocketClient
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import org.json.JSONException
import java.math.BigDecimal
import java.util.Date

/**
 * Implements both the client interface and PosWebSocket<PosModelResult>, so callers can use it in
 * place of the raw socket; only the event type of observe() differs.
 */
class PosModelWebSocketV2(private val webSocket: PosWebSocket<PaymentResponse2>) : PosWebSocketClient, PosWebSocket<PosModelResult> {
    /**
     * Each TerminalPosInfo becomes exactly one ShopInfo. The sixth field is always an empty
     * string, and every loyalty membership is copied as a card id and token pair; an empty
     * membership list gives an empty list.
     */
    private val terminalPosInfoTransformer: ObservableTransformer<PaymentResponse2.TerminalPosInfo, PosModelResult> = ObservableTransformer { upstream ->
        upstream.flatMap {
            Observable.just(
                PosModelResult.ShopInfo(
                    it.posId, it.logoUrl, it.merchantName, it.storeName, it.posName,
                    "",
                    it.loyaltyMemberships.map { membership ->
                        PosModelResult.LoyaltyMembership(membership.loyaltyCardId, membership.loyaltyToken)
                    }
                )
            )


        }
    }
    /**
     * The payment type is fixed to IntrepidTwoStep whatever the event holds. The three empty
     * strings and the false flag fill model fields that this event does not carry.
     */
    private val paymentRequestTransformer: ObservableTransformer<PaymentResponse2.PaymentRequestV2, PosModelResult> = ObservableTransformer { upstream ->
        upstream.flatMap {
            Observable.just(
                PosModelResult.PaymentRequest(
                    it.posId, it.paymentId, PaymentType.IntrepidTwoStep, it.amount, it.orderId,
                    it.currencyCode,
                    it.blacklistedCardIds,
                    "",
                    "",
                    "",
                    false
                )
            )
        }
    }
    /**
     * Only the payment id is carried over; any other content of the reservation event is not
     * passed on.
     */
    private val paymentReservedTransformer: ObservableTransformer<PaymentResponse2.PaymentReservedV2, PosModelResult> = ObservableTransformer { upstream ->
        upstream.flatMap { Observable.just(PosModelResult.PaymentReserved(it.paymentId)) }

    }

    /**
     * The payment time is Date() at the moment of mapping, taken from the device clock rather than
     * from the event. The two empty strings and the false flag fill fields this event does not
     * carry.
     */
    private val paymentOkTransformer: ObservableTransformer<PaymentResponse2.PaymentOkV2, PosModelResult> = ObservableTransformer { upstream ->
        upstream.flatMap {
            Observable.just(
                PosModelResult.PaymentOk(
                    it.transactionId,
                    it.amount,
                    "",
                    "",
                    Date(),
                    it.orderId,
                    it.maskedCardNumber,
                    it.cardType,
                    false,
                    it.isAccountToAccount
                )
            )
        }
    }

    /**
     * Codes 1 to 11 each select one reason. Code 0 and any code outside that range map to Unknown;
     * for example, a reasonCode of 12 or -1 gives CheckOut(Unknown).
     */
    private val checkOutTransformer: ObservableTransformer<PaymentResponse2.CheckOutV2, PosModelResult> = ObservableTransformer { upstream ->
        upstream.flatMap {
            Observable.just(
                when (it.reasonCode) {
                    0 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.Unknown)
                    1 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.CountryValidationFailed)
                    2 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.UnknownPos)
                    3 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.AnotherPaymentInProgress)
                    4 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.OtherDeviceCheckedIn)
                    5 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.CancelPaymentCompleted)
                    6 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.PaymentCompleted)
                    7 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.PaymentCancelledByPos)
                    8 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.AcceptPaymentDeclined)
                    9 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.SenderDailyLimitExceeded)
                    10 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.SenderYearlyLimitExceeded)
                    11 -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.PaymentAmountLimitExceeded)
                    else -> PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.Unknown)
                }
            )
        }
    }

    /**
     * The error code picks the reason, and the event's reasonCode is read only when errorCode is
     * 3. Codes 0, 2 and any unlisted code all give Unknown.
     */
    private val paymentErrorTransformer: ObservableTransformer<PaymentResponse2.PaymentErrorV2, PosModelResult> = ObservableTransformer { upstream ->
        upstream.flatMap {
            Observable.just(
                when (it.errorCode) {
                    0 -> PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.Unknown)
                    1 -> PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.CardNotAllowed)
                    2 -> PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.Unknown)
                    // Only reason codes 1 (card expired) and 4 (card declined) are told apart. For
                    // example, errorCode 3 with reasonCode 2 falls to the else branch and gives
                    // AcceptPaymentFailedGeneralFailure, the same result as reasonCode 0.
                    3 -> when (it.reasonCode) {
                        0 -> PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.AcceptPaymentFailedGeneralFailure)
                        1 -> PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.AcceptPaymentFailedCardExpired)
                        4 -> PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.AcceptPaymentFailedCardDeclined)
                        else -> PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.AcceptPaymentFailedGeneralFailure)
                    }
                    4 -> PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.CancelPaymentFailed)
                    5 -> PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.PaymentAlreadyAccepted)
                    6 -> PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.ReauthorizationRequired)
                    else -> PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.Unknown)
                }
            )
        }
    }

    // Shares the event stream and maps each event type with its own transformer
    private val eventToResultTransformer: ObservableTransformer<PaymentResponse2, PosModelResult> = ObservableTransformer { upstream ->
        upstream.publish { events ->
            Observable.merge(
                listOf(
                    events.ofType(PaymentResponse2.TerminalPosInfo::class.java).compose(terminalPosInfoTransformer),
                    events.ofType(PaymentResponse2.PaymentRequestV2::class.java).compose(paymentRequestTransformer),
                    events.ofType(PaymentResponse2.PaymentReservedV2::class.java).compose(paymentReservedTransformer),
                    events.ofType(PaymentResponse2.PaymentOkV2::class.java).compose(paymentOkTransformer),
                    events.ofType(PaymentResponse2.CheckOutV2::class.java).compose(checkOutTransformer),
                    events.ofType(PaymentResponse2.PaymentErrorV2::class.java).compose(paymentErrorTransformer)
                )
            )
        }
    }

    /**
     * publish subscribes once to the wrapped stream for each subscription here and feeds all six
     * ofType branches from it. Each branch maps synchronously through flatMap/just, so results
     * come out in the order the events arrive.
     */
    override fun observe(): Observable<PosModelResult> {
        return webSocket.observe().compose(eventToResultTransformer)
    }

    @Throws(JSONException::class)
    override fun acceptPayment(
        paymentId: String,
        paymentSourceId: String,
        orderId: String,
        requestId: String,
        amount: BigDecimal,
        currencyCode: String,
    ) {
        // Arguments are forwarded in the same order with no checks; a JSONException from the
        // wrapped socket reaches the caller.
        webSocket.acceptPayment(paymentId, paymentSourceId, orderId, requestId, amount, currencyCode)
    }

    @Throws(JSONException::class)
    override fun acceptReservation(cardId: String) {
        // Forwarded unchanged; the reservation outcome is expected on observe() rather than
        // returned here.
        webSocket.acceptReservation(cardId)
    }

    @Throws(JSONException::class)
    override fun cancelPayment(
        beaconId: String,
        reason: String,
    ) {
        // Forwards the beacon id and reason as given; a JSONException from the wrapped socket
        // propagates.
        webSocket.cancelPayment(beaconId, reason)
    }

    @Throws(JSONException::class)
    override fun cancelReservation() {
        // Takes no arguments, so which reservation it cancels is decided by the wrapped socket's
        // state.
        webSocket.cancelReservation()
    }

    @Throws(JSONException::class)
    override fun checkIn(beaconId: String) {
        // Forwards the beacon id unchanged; the shop info it may lead to arrives on observe() as
        // ShopInfo.
        webSocket.checkIn(beaconId)
    }

    override fun close() {
        // Closing happens on the wrapped socket, which is the only connection this class has.
        webSocket.close()
    }

    override fun connect() {
        // Connects the wrapped socket; observe() only yields results for events that socket emits.
        webSocket.connect()
    }

    /**
     * No local copy is kept, so reads and writes always go straight to the wrapped socket's
     * messageId.
     */
    override var messageId: String
        get() = webSocket.messageId
        set(value) {
            webSocket.messageId = value
        }

    /**
     * Read from the wrapped socket on each access, so it always reflects that socket's current
     * state.
     */
    override val status: PosWebSocketClient.ConnectionStatus
        get() = webSocket.status

    @Throws(JSONException::class)
    override fun reissuePayment(orderId: String) {
        // Forwarded unchanged; a JSONException from the wrapped socket reaches the caller.
        webSocket.reissuePayment(orderId)
    }
}
