/*
 * Turns POS model actions into results, then applies terminal and websocket side effects to those
 * results. getActionToResultTransformer splits one action stream by subtype. It sends each subtype
 * through its own private transformer, and those transformers call the websocket client, the
 * terminal controller or the payment service. Their outputs are merged back into a single result
 * stream. getWebSocketResultTransformer then acts on each result and maps known error types to
 * terminal results. The same websocket and controller instances are handed to both public
 * functions, so both stages drive the same connection and terminal.
 */
package com.galbeto.pos.model

import com.galbeto.pos.service.model.SendMoneyPosResponse
import com.galbeto.pos.websocket.PosWebSocketClient
import com.galbeto.pos.websocket.WebSocketClosedException
import dk.lorbelio.pos.sdk.PaymentController
import dk.lorbelio.pos.sdk.messages.BleCommunicationException
import dk.lorbelio.pos.sdk.messages.BleConnectionException
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.PaymentService
import timber.log.Timber

/**
 * Builds the action-to-result stage. An action whose type matches none of the eight filters yields
 * no result.
 */
fun getActionToResultTransformer(
    coroutineScope: CoroutineScope,
    webSocket: PosWebSocketClient,
    bleProtocol: PaymentController,
    posService: PaymentService
): ObservableTransformer<PosModelAction, PosModelResult> {
    // publish gives every ofType branch the same single upstream subscription. Without it, each of
    // the eight branches would subscribe upstream on its own.
    return ObservableTransformer { upstream ->
        upstream.publish { shared ->
            Observable.merge(
                listOf(
                    shared.ofType(PosModelAction.SendCheckIn::class.java).compose(getSendCheckInTransformer(webSocket)),
                    shared.ofType(PosModelAction.AcceptPayment::class.java)
                        .compose(getAcceptPaymentTransformer(coroutineScope, webSocket, bleProtocol)),
                    shared.ofType(PosModelAction.AcceptReservation::class.java)
                        .compose(getAcceptReservationTransformer(coroutineScope, webSocket, bleProtocol)),
                    shared.ofType(PosModelAction.Quit::class.java).compose(getQuitTransformer()),
                    shared.ofType(PosModelAction.CancelPayment::class.java)
                        .compose(getCancelPaymentTransformer(coroutineScope, webSocket, bleProtocol)),
                    shared.ofType(PosModelAction.CancelReservation::class.java)
                        .compose(getCancelReservationTransformer(coroutineScope, webSocket, bleProtocol)),
                    shared.ofType(PosModelAction.CancelReauthorization::class.java)
                        .compose(getCancelReauthorizationTransformer()),
                    shared.ofType(PosModelAction.SendMoneyPos::class.java)
                        .compose(getSendMoneyPosTransformer(webSocket, bleProtocol, posService))
                )
            )
        }
    }
}

private fun getSendCheckInTransformer(
    webSocket: PosWebSocketClient
): ObservableTransformer<PosModelAction.SendCheckIn, PosModelResult> {
    // checkIn runs as each action arrives. If it throws, flatMap turns the exception into a stream
    // error instead of a CheckInSuccess.
    return ObservableTransformer { upstream ->
        upstream
            .flatMap { action ->
                webSocket.checkIn(action.posId)
                Observable.just(Unit)
            }
            .map { PosModelResult.CheckInSuccess }
    }
}

private fun getAcceptPaymentTransformer(
    coroutineScope: CoroutineScope,
    webSocket: PosWebSocketClient,
    bleProtocol: PaymentController
): ObservableTransformer<PosModelAction.AcceptPayment, PosModelResult> {
    // bleProtocol.accept() is launched on the coroutine scope and not awaited. Its progress is
    // therefore unordered against the websocket call and the emitted result.
    return ObservableTransformer { upstream ->
        upstream
            .flatMap { action ->
                coroutineScope.launch { bleProtocol.accept() }
                // Sent once the model holds the payment accepted: the terminal's PaymentValid can
                // answer at once, and in the created state it would be dropped.
                Observable.just(action.paymentSourceId).doAfterNext {
                    // doAfterNext fires only after the synchronous downstream map has delivered
                    // AcceptPaymentSuccess. The order per action is: accept launched, success
                    // result emitted, then acceptPayment sent.
                    webSocket.acceptPayment(
                        action.paymentId,
                        action.paymentSourceId,
                        action.orderId,
                        action.requestId,
                        action.amount,
                        action.currencyCode
                    )
                }
            }
            .map { paymentSourceId -> PosModelResult.AcceptPaymentSuccess(paymentSourceId) }
    }
}

private fun getAcceptReservationTransformer(
    coroutineScope: CoroutineScope,
    webSocket: PosWebSocketClient,
    bleProtocol: PaymentController
): ObservableTransformer<PosModelAction.AcceptReservation, PosModelResult> {
    // Unlike the payment path, this path sends the reservation acceptance over the websocket
    // before the success result is emitted, not after it.
    return ObservableTransformer { upstream ->
        upstream
            .flatMap { action ->
                coroutineScope.launch { bleProtocol.accept() }
                // If acceptReservation throws, the error leaves flatMap as a stream error. Nothing
                // here converts it into a result.
                webSocket.acceptReservation(action.cardId)
                Observable.just(Unit)
            }
            .map { PosModelResult.AcceptReservationSuccess }
    }
}

/**
 * Maps each Quit action to one Quit result with no side effects.
 */
private fun getQuitTransformer(): ObservableTransformer<PosModelAction.Quit, PosModelResult> {
    return ObservableTransformer { upstream ->
        upstream.flatMap { Observable.just(PosModelResult.Quit) }
    }
}

private fun getCancelPaymentTransformer(
    coroutineScope: CoroutineScope,
    webSocket: PosWebSocketClient,
    bleProtocol: PaymentController
): ObservableTransformer<PosModelAction.CancelPayment, PosModelResult> {
    return ObservableTransformer { upstream ->
        upstream
            .flatMap {
                // The terminal cancel is fire-and-forget. Only the websocket call below decides
                // whether Success or Failed is reported.
                coroutineScope.launch { bleProtocol.cancel() }

                // fromCallable defers cancelPayment until flatMap subscribes, so a thrown
                // exception becomes an onError that onErrorReturn can catch. The reason enum is
                // sent by its name string.
                Observable.fromCallable { webSocket.cancelPayment(it.beaconId, it.reason.name); Unit }
                    .map<PosModelResult> { PosModelResult.CancelPaymentSuccess }
                    .onErrorReturn {
                        // The error is only logged at debug level and then replaced by a failure
                        // result. The outer action stream keeps running.
                        Timber.d(it)
                        PosModelResult.CancelPaymentFailed
                    }
            }
    }
}

private fun getCancelReservationTransformer(
    coroutineScope: CoroutineScope,
    webSocket: PosWebSocketClient,
    bleProtocol: PaymentController
): ObservableTransformer<PosModelAction.CancelReservation, PosModelResult> {
    return ObservableTransformer { upstream ->
        upstream
            .flatMap {
                coroutineScope.launch { bleProtocol.cancel() }

                // Follows the same pattern as payment cancellation, but the websocket call takes
                // no arguments.
                Observable.fromCallable { webSocket.cancelReservation(); Unit }
                    .map<PosModelResult> { PosModelResult.CancelReservationSuccess }
                    .onErrorReturn {
                        Timber.d(it)
                        PosModelResult.CancelReservationFailed
                    }
            }
    }
}

/**
 * Maps each CancelReauthorization action straight to its matching result.
 */
private fun getCancelReauthorizationTransformer(): ObservableTransformer<PosModelAction.CancelReauthorization, PosModelResult> {
    return ObservableTransformer { upstream ->
        upstream.flatMap { Observable.just(PosModelResult.CancelReauthorization) }
    }
}

/**
 * Each action's request goes through the payment service. Every response error code is mapped to
 * one result, and the inner onErrorReturn keeps a failed call from ending the action stream.
 */
private fun getSendMoneyPosTransformer(
    webSocket: PosWebSocketClient,
    bleProtocol: PaymentController,
    posService: PaymentService
): ObservableTransformer<PosModelAction.SendMoneyPos, PosModelResult> {
    return ObservableTransformer { upstream ->
        upstream
            .flatMap { action ->
                posService.sendMoney(action.request)
                    .map { response ->
                        when (response.error) {
                            // On success, the terminal is completed, the controller is closed and
                            // the websocket is closed, in that order, before the success result is
                            // built. If any of these calls throws, onErrorReturn below reports an
                            // Unknown failure instead.
                            SendMoneyPosResponse.Error.None -> {
                                bleProtocol.complete()
                                bleProtocol.close()
                                webSocket.close()

                                PosModelResult.SendMoneyPosSuccess(
                                    response.paymentId,
                                    response.amount,
                                    response.maskedCardNumber,
                                    response.cardType,
                                    response.profileId,
                                    response.isAccountToAccount
                                )
                            }
                            // The limit and reauthorization failures only translate the error
                            // code. They make no websocket or terminal calls.
                            SendMoneyPosResponse.Error.DailyLimitExceeded -> {
                                PosModelResult.SendMoneyPosFailed(PosModelResult.SendMoneyPosFailed.Error.DailyLimitExceeded)
                            }
                            SendMoneyPosResponse.Error.YearlyLimitExceeded -> {
                                PosModelResult.SendMoneyPosFailed(PosModelResult.SendMoneyPosFailed.Error.YearlyLimitExceeded)
                            }
                            SendMoneyPosResponse.Error.AmountLimitExceeded -> {
                                PosModelResult.SendMoneyPosFailed(PosModelResult.SendMoneyPosFailed.Error.AmountLimitExceeded)
                            }
                            SendMoneyPosResponse.Error.ReauthorizationRequired -> {
                                PosModelResult.SendMoneyPosFailed(PosModelResult.SendMoneyPosFailed.Error.ReauthorizationRequired)
                            }
                            SendMoneyPosResponse.Error.InvalidCard -> {
                                // InvalidCard asks the websocket to reissue the payment for the
                                // same order, so the customer can retry.
                                webSocket.reissuePayment(action.orderId)
                                PosModelResult.SendMoneyPosFailed(PosModelResult.SendMoneyPosFailed.Error.InvalidCard)
                            }
                            is SendMoneyPosResponse.Error.InsufficientFunds -> {
                                // InsufficientFunds also triggers a reissue for the order. Apart
                                // from InvalidCard, it is the only failure that does.
                                webSocket.reissuePayment(action.orderId)

                                // The is-check smart-casts response.error, so its message can be
                                // read and passed into the result.
                                val message = response.error.message
                                PosModelResult.SendMoneyPosFailed(PosModelResult.SendMoneyPosFailed.Error.InsufficientFunds(message))
                            }
                            SendMoneyPosResponse.Error.Unknown -> {
                                PosModelResult.SendMoneyPosFailed(PosModelResult.SendMoneyPosFailed.Error.Unknown)
                            }
                            is SendMoneyPosResponse.Error.NoStoreAccountRegistered -> {
                                // The service's message is carried unchanged into the result
                                // error.
                                val message = response.error.message
                                PosModelResult.SendMoneyPosFailed(
                                    PosModelResult.SendMoneyPosFailed.Error.NoStoreAccountRegistered(
                                        message
                                    )
                                )
                            }
                        }
                    }
                    .onErrorReturn {
                        // Covers errors from sendMoney itself and exceptions thrown in the map
                        // above. Each becomes SendMoneyPosFailed with Unknown.
                        Timber.d(it)
                        PosModelResult.SendMoneyPosFailed(PosModelResult.SendMoneyPosFailed.Error.Unknown)
                    }
            }
    }
}

/**
 * Post-processes results. Most pass through unchanged after a side effect, and errors end the
 * stream with a single mapped result.
 */
fun getWebSocketResultTransformer(
    webSocket: PosWebSocketClient,
    bleProtocol: PaymentController,
    posService: PaymentService
): ObservableTransformer<PosModelResult, PosModelResult> {
    return ObservableTransformer { upstream ->
        upstream.flatMap { result ->
            when (result) {
                is PosModelResult.ShopInfo -> {
                    // Only the first membership's token is sent. When there is no membership, an
                    // empty string is sent instead.
                    val token = result.loyaltyMemberships.firstOrNull()?.loyaltyToken
                        ?: ""

                    bleProtocol.sendLoyalty(token)

                    Observable.just(result)
                }

                is PosModelResult.PaymentReserved -> {
                    // Tells the terminal the payment is reserved, then forwards the result
                    // unchanged.
                    bleProtocol.reserved()

                    Observable.just(result)
                }

                is PosModelResult.PaymentOk, is PosModelResult.ReservationOk -> {
                    // A finished payment or reservation completes the terminal and closes the
                    // websocket. The controller is not closed on this path.
                    bleProtocol.complete()
                    webSocket.close()

                    Observable.just(result)
                }

                is PosModelResult.AccessTokenExpired -> {
                    // blockingFirst blocks the calling thread until availability emits. A false
                    // answer replaces the result with a LoginRequired payment error. If the
                    // observable completes empty, blockingFirst throws, and that error reaches the
                    // handler below and is rethrown.
                    if (!posService.checkAvailability().blockingFirst()) {
                        Observable.just(PosModelResult.PaymentError(PosModelResult.PaymentError.Reason.LoginRequired))
                    } else {
                        Observable.just(result)
                    }
                }

                else -> Observable.just(result)
            }
        }
        .onErrorResumeNext { throwable: Throwable ->
            Timber.d(throwable)
            // onErrorResumeNext replaces the whole upstream, so after any error one mapped result
            // is emitted and the stream completes. Results arriving later are not processed.
            when (throwable) {
                is WebSocketClosedException -> Observable.just(PosModelResult.Quit)

                is IOException -> {
                    // On a network IOException, the terminal is cancelled first, then
                    // WebSocketConnectionFailed is reported.
                    bleProtocol.cancel()

                    Observable.just(Unit).map { PosModelResult.WebSocketConnectionFailed }
                }
                is BleCommunicationException -> Observable.just(PosModelResult.TerminalError)
                is BleConnectionException -> Observable.just(PosModelResult.TerminalDisconnected)

                else -> Observable.error(throwable)
            }
        }
    }
}
