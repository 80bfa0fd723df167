/*
 * Sends every command to several PosWebSocket<WebSocketMessage> connections at once and merges
 * what they receive into one stream of PosModelResult. Each outgoing command gives all sockets the
 * same fresh UUID as their messageId. observe() merges the socket streams and keeps going after an
 * IOException while any socket reports a status other than Connected, starting a delayed
 * reconnect. It then drops out-of-order and repeated messages using the shared sequenceNumber and
 * receivedMessageIds, and converts each message by type. close() cancels any pending reconnect
 * before closing the sockets.
 */
package com.galbeto.pos.model.plugins

import com.galbeto.pos.model.PaymentType
import com.galbeto.pos.model.PosModelResult
import com.galbeto.pos.websocket.PosWebSocket
import com.galbeto.pos.websocket.PosWebSocketClient
import com.galbeto.pos.websocket.v3.PaymentInfo
import com.galbeto.pos.websocket.v3.PosInfo
import com.galbeto.pos.websocket.v3.WebSocketMessage
import com.galbeto.pos.websocket.v3.EndFlow
import com.galbeto.pos.websocket.v3.WebSocketMessage.LoyaltyMembership
import com.galbeto.pos.websocket.v3.WebSocketMessage.PaymentError
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.io.IOException
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import util.exhaustive

/**
 * The sockets are held as a vararg array, so the same message can arrive once per socket; the
 * filters in observe() remove those copies.
 */
class PosModelWebSocketV3(
    private val applicationScope: CoroutineScope,
    private vararg val webSockets: PosWebSocket<WebSocketMessage>,
) : PosWebSocketClient, PosWebSocket<PosModelResult> {

    /**
     * Highest sequence number accepted so far. Starting at -1 lets the first message through
     * whatever its number, including 0.
     */
    private var sequenceNumber = -1
    /**
     * Ids of messages already emitted, checked with a linear contains() so the copy of a message
     * that arrives through a second socket is dropped.
     */
    private val receivedMessageIds = mutableListOf<String>()
    private var reconnectJob: Job? = null
    override var messageId = ""

    override fun acceptReservation(cardId: String) = Unit

    override fun cancelReservation() = Unit

    override fun acceptPayment(
        paymentId: String,
        paymentSourceId: String,
        orderId: String,
        requestId: String,
        amount: BigDecimal,
        currencyCode: String,
    ) {
        // One UUID is shared by all sockets so the copies of this request carry the same id. It is
        // set before the call so it is already in place when that socket's acceptPayment runs.
        val randomUUID = UUID.randomUUID().toString()
        webSockets.forEach {
            it.messageId = randomUUID
            it.acceptPayment(paymentId, paymentSourceId, orderId, requestId, amount, currencyCode)
        }
    }

    override fun cancelPayment(beaconId: String, reason: String) {
        // Same fan-out as acceptPayment: one new id for this cancel, written to every socket
        // before it is called.
        val randomUUID = UUID.randomUUID().toString()
        webSockets.forEach {
            it.messageId = randomUUID
            it.cancelPayment(beaconId, reason)
        }
    }

    override fun checkIn(beaconId: String) {
        // A fresh id per check-in, shared by all sockets.
        val randomUUID = UUID.randomUUID().toString()
        webSockets.forEach {
            it.messageId = randomUUID
            it.checkIn(beaconId)
        }
    }

    override fun reissuePayment(orderId: String) = Unit

    /**
     * The reconnect job is cancelled first; otherwise a job still waiting out its delay could
     * reconnect sockets right after they were closed.
     */
    override fun close() {
        reconnectJob?.cancel()
        webSockets.forEach { it.close() }
    }

    override fun connect() {
        webSockets.forEach { it.connect() }
    }

    /**
     * No single status exists for the group, so reading it throws; reconnect() and observe() read
     * each socket's own status instead.
     */
    override val status: PosWebSocketClient.ConnectionStatus
        get() = throw IllegalAccessException("Accessing status is not allowed")

    /**
     * The error handler runs per socket, before the merge, so one socket's failure can end only
     * its own branch and leave the merged stream alive.
     */
    override fun observe(): Observable<PosModelResult> {
        return Observable.merge(webSockets.map { webSocket ->
            webSocket.observe()
                .onErrorResumeNext { error: Throwable ->
                    if (error is IOException && webSockets.any { it.status != PosWebSocketClient.ConnectionStatus.Connected }) {
                        // If any of our sockets fail with an IOException, we expect that
                        // at least one of the other ones will be attempting to connect. We only fail this
                        // web socket entirely when all of them have closed
                        Timber.w(error, "WebSocket failed, but we still have at least one connecting or open")
                        // Repeated failures within the delay cancel and restart the same job, so
                        // only one reconnect attempt runs after the last failure.
                        reconnect()
                        // Completing this branch with no items removes this socket's stream from
                        // the merge while the other sockets keep emitting.
                        Observable.empty()
                    } else {
                        // Any other error, or an IOException while every socket reports Connected,
                        // passes through the merge and terminates the whole stream.
                        Observable.error(error)
                    }
                }
        })
            .filter { it.sequenceNumber == 0 || it.sequenceNumber > sequenceNumber } // Drop messages in the wrong order
            .filter { it.messageId.isEmpty() || !receivedMessageIds.contains(it.messageId) } // Drop repeated messages
            .doOnNext {
                // Sequence 0 passes the filter without moving the counter backwards. For example,
                // with the counter at 5: 3 is dropped, 0 passes and leaves it at 5, and 7 passes
                // and sets it to 7.
                if (it.sequenceNumber > sequenceNumber)
                    // Only update the sequence number if this message is
                    // ahead of the current one.
                    sequenceNumber = it.sequenceNumber
                // Messages with an empty id are never recorded, so they are never treated as
                // duplicates.
                if (it.messageId.isNotEmpty()) {
                    receivedMessageIds.add(it.messageId)
                }
            }
            .compose(webSocketResultToPosModelResultTransformer)
    }

    /**
     * Builds a PaymentRequest from the message. Fields the message does not carry get empty
     * strings or false, and the optional paymentError is translated into the model's reason.
     */
    private fun getPaymentRequest(
        requestId: String,
        paymentInfo: PaymentInfo,
        posInfo: PosInfo,
        paymentSourcesBlacklist: List<String>,
        loyaltyMemberships: List<LoyaltyMembership>,
        paymentError: PaymentError? = null,
    ): PosModelResult.PaymentRequest =
        PosModelResult.PaymentRequest(
            "",
            paymentId = paymentInfo.paymentId,
            paymentType = PaymentType.IntrepidTitanium,
            amount = paymentInfo.amount,
            orderId = paymentInfo.orderId,
            currencyCode = paymentInfo.currencyCode,
            blacklistedCardIds = paymentSourcesBlacklist,
            receiptText = "",
            hmac = "",
            bulkReference = "",
            loginNeeded = false,
            requestId = requestId,
            shopInfo = PosModelResult.ShopInfo(
                posId = "",
                logo = posInfo.logoUrl,
                merchantName = posInfo.brandName,
                storeName = posInfo.storeName,
                posName = posInfo.posName,
                alias = "",
                loyaltyMemberships = loyaltyMemberships.map {
                    // The program id from the message goes into loyaltyCardId.
                    PosModelResult.LoyaltyMembership(loyaltyCardId = it.loyaltyProgramId, loyaltyToken = it.loyaltyToken)
                },
            ),
            paymentError = exhaustive(
                paymentError?.let {
                    // A null paymentError leaves the result's paymentError null. UnknownError and
                    // RequestTimedOut both become Unknown, and HraTokenCouldNotBeClaimed becomes
                    // ReauthorizationRequired.
                    PosModelResult.PaymentError(
                        when (paymentError) {
                            PaymentError.UnknownError -> PosModelResult.PaymentError.Reason.Unknown
                            PaymentError.RequestTimedOut -> PosModelResult.PaymentError.Reason.Unknown
                            PaymentError.CardExpired -> PosModelResult.PaymentError.Reason.AcceptPaymentFailedCardExpired
                            PaymentError.CardBlockedOrInsufficientFunds -> PosModelResult.PaymentError.Reason.CardBlockedOrInsufficientFunds
                            PaymentError.CreditCardNotAllowed -> PosModelResult.PaymentError.Reason.CreditCardNotAllowed
                            PaymentError.DebitCardNotAllowed -> PosModelResult.PaymentError.Reason.DebitCardNotAllowed
                            PaymentError.UnknownPaymentSourceError -> PosModelResult.PaymentError.Reason.UnknownPaymentSourceError
                            PaymentError.UserBirthDateNotFound -> PosModelResult.PaymentError.Reason.UserBirthDateNotFound
                            PaymentError.HraTokenCouldNotBeClaimed -> PosModelResult.PaymentError.Reason.ReauthorizationRequired
                            PaymentError.UserDailyLimitExceeded -> PosModelResult.PaymentError.Reason.UserDailyLimitExceeded
                            PaymentError.UserYearlyLimitExceeded -> PosModelResult.PaymentError.Reason.UserYearlyLimitExceeded
                        },
                    )
                },
            ),
        )

    /**
     * Runs on applicationScope, so the retry does not depend on anyone still observing.
     */
    private fun reconnect() {
        reconnectJob?.cancel()
        reconnectJob = applicationScope.launch {
            // Give a bit time before retrying
            delay(1000)
            // Status is read after the one-second delay, so a socket that reached Connected in the
            // meantime is not reconnected.
            webSockets
                .filter {
                    (it as PosWebSocketClient).status != PosWebSocketClient.ConnectionStatus.Connected
                }
                .forEach {
                    it.connect()
                }
        }
    }

    /**
     * Each PosMessage becomes exactly one result, and the checks are tried in order. endFlow wins
     * over receiptInfo, receiptInfo over paymentInfo, and paymentInfo over posInfo.
     */
    private val posMessageTransformer = ObservableTransformer<WebSocketMessage.PosMessage, PosModelResult> {
        it.flatMap { posMessage ->
            return@flatMap Observable.just<PosModelResult>(
                posMessage.run {
                    when {
                        // The end reason is translated by toCheckOutReason at the bottom of this
                        // file.
                        endFlow != null -> PosModelResult.CheckOut(endFlow.reason.toCheckOutReason())
                        // A receipt also needs paymentInfo and posInfo. If either is null, the !!
                        // throws inside flatMap and the error ends the stream. The receipt time is
                        // the local time of handling, from Date().
                        receiptInfo != null -> PosModelResult.PaymentOk(
                            receiptInfo.transactionId,
                            paymentInfo!!.amount,
                            posInfo!!.logoUrl,
                            posInfo.storeName,
                            Date(),
                            paymentInfo.orderId,
                            receiptInfo.cardData?.maskedCardNumber.orEmpty(),
                            receiptInfo.cardData?.cardType.orEmpty(),
                            false,
                            receiptInfo.isAccountToAccount,
                        )
                        // A payment message without posInfo fails here through the !! on posInfo.
                        paymentInfo != null -> getPaymentRequest(
                            requestId,
                            paymentInfo,
                            posInfo!!,
                            paymentSourcesBlacklist,
                            loyaltyMemberships,
                            paymentError,
                        )
                        // posInfo alone yields a ShopInfo whose first and sixth arguments are
                        // empty strings, the same fields that getPaymentRequest fills with posId
                        // and alias.
                        posInfo != null -> PosModelResult.ShopInfo(
                            "",
                            posInfo.logoUrl,
                            posInfo.brandName,
                            posInfo.storeName,
                            posInfo.posName,
                            "",
                            loyaltyMemberships.map {
                                PosModelResult.LoyaltyMembership(it.loyaltyProgramId, it.loyaltyToken)
                            },
                        )
                        else -> {
                            // A message with none of the four parts is logged at debug level and
                            // turned into an Unknown checkout instead of an error, so the stream
                            // continues.
                            val exception = IllegalStateException("Invalid PosMessage $this")
                            Timber.d(exception)
                            PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.Unknown)
                        }
                    }
                },
            )
        }
    }

    /**
     * All four close reasons currently become the same Unknown checkout.
     */
    private val flowClosedTransformer = ObservableTransformer<WebSocketMessage.FlowClosed, PosModelResult> {
        it.flatMap { flowClosed ->
            when (flowClosed.reasonCode) {
                WebSocketMessage.FlowClosed.FlowClosedReason.Unknown -> Observable.just(
                    PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.Unknown),
                )
                WebSocketMessage.FlowClosed.FlowClosedReason.TooManyMessages -> Observable.just(
                    PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.Unknown),
                )
                WebSocketMessage.FlowClosed.FlowClosedReason.TooMuchData -> Observable.just(
                    PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.Unknown),
                )
                WebSocketMessage.FlowClosed.FlowClosedReason.SchemaViolation -> Observable.just(
                    PosModelResult.CheckOut(PosModelResult.CheckOut.Reason.Unknown),
                )
            }
        }
    }

    /**
     * Every AccessTokenExpired message maps to the single AccessTokenExpired result.
     */
    private val accessTokenExpiredTransformer = ObservableTransformer<WebSocketMessage.AccessTokenExpired, PosModelResult> {
        it.flatMap { Observable.just(PosModelResult.AccessTokenExpired) }
    }

    private val webSocketResultToPosModelResultTransformer = ObservableTransformer<WebSocketMessage, PosModelResult> {
        // publish shares one upstream subscription among the three ofType branches, so the
        // filtered socket stream is not subscribed three times. Message types matching none of the
        // branches are dropped.
        it.publish {
            Observable.merge(
                listOf(
                    it.ofType(WebSocketMessage.PosMessage::class.java).compose(posMessageTransformer),
                    it.ofType(WebSocketMessage.FlowClosed::class.java).compose(flowClosedTransformer),
                    it.ofType(WebSocketMessage.AccessTokenExpired::class.java).compose(accessTokenExpiredTransformer),
                ),
            )
        }
    }
}

/**
 * Maps the server's end-flow reason onto the model's checkout reason. UnknownError and
 * CancelledByMobilePay both become Unknown, while the age-restriction cancel keeps its own reason.
 */
private fun EndFlow.EndFlowReason.toCheckOutReason(): PosModelResult.CheckOut.Reason =
    when (this) {
        EndFlow.EndFlowReason.UnknownError -> PosModelResult.CheckOut.Reason.Unknown
        EndFlow.EndFlowReason.StoreNotFound -> PosModelResult.CheckOut.Reason.UnknownPos
        EndFlow.EndFlowReason.CountryCodeMismatch -> PosModelResult.CheckOut.Reason.CountryValidationFailed
        EndFlow.EndFlowReason.Takeover -> PosModelResult.CheckOut.Reason.OtherDeviceCheckedIn
        EndFlow.EndFlowReason.CancelledByClient -> PosModelResult.CheckOut.Reason.PaymentCancelledByIntegrator
        EndFlow.EndFlowReason.CancelledByUser -> PosModelResult.CheckOut.Reason.CancelPaymentCompleted
        EndFlow.EndFlowReason.CancelledByMobilePay -> PosModelResult.CheckOut.Reason.Unknown
        EndFlow.EndFlowReason.CancelledByMobilePayDueToAgeRestrictions -> PosModelResult.CheckOut.Reason.CancelledByMobilePayDueToAgeRestrictions
        EndFlow.EndFlowReason.PaymentInProgress -> PosModelResult.CheckOut.Reason.AnotherPaymentInProgress
        EndFlow.EndFlowReason.PaymentRequiredBeforeCheckin -> PosModelResult.CheckOut.Reason.PaymentRequiredBeforeCheckin
    }
