/*
 * Runs the point-of-sale state machine: actions pushed into a BehaviorSubject, web socket results,
 * BLE terminal results and a one-shot loading timeout are merged into one stream of PosModelResult
 * values, and scan folds each result into the next PosModelState, starting from LoadingShop. The
 * top-level handle functions each pick the next state from the current state and one result.
 * Several of them also push follow-up actions back into the same subject, such as a replayed
 * action, a cancel or a send-money request, so the reduction feeds its own input. An exception
 * anywhere in the stream ends it with Failure(Unknown). initialize connects the web socket and the
 * BLE link, and dispose cancels the coroutine job and closes both connections.
 */
package com.galbeto.pos.model

import com.galbeto.pos.model.PosModelAction.CancelPayment.CancelReason
import com.galbeto.pos.model.PosModelResult.AcceptPaymentSuccess
import com.galbeto.pos.model.PosModelResult.CheckOut
import com.galbeto.pos.model.PosModelResult.PaymentError
import com.galbeto.pos.model.PosModelResult.PaymentOk
import com.galbeto.pos.model.PosModelResult.PaymentRequest
import com.galbeto.pos.model.PosModelResult.ReservationError
import com.galbeto.pos.model.PosModelResult.ReservationOk
import com.galbeto.pos.model.PosModelResult.ReservationRequest
import com.galbeto.pos.model.PosModelResult.SendMoneyPosFailed
import com.galbeto.pos.model.PosModelResult.SendMoneyPosSuccess
import com.galbeto.pos.model.PosModelResult.ShopInfo
import com.galbeto.pos.model.PosModelState.CheckedIn
import com.galbeto.pos.model.PosModelState.End
import com.galbeto.pos.model.PosModelState.Failure
import com.galbeto.pos.model.PosModelState.LoadingShop
import com.galbeto.pos.model.PosModelState.LoyaltyMembership
import com.galbeto.pos.model.PosModelState.PaymentAccepted
import com.galbeto.pos.model.PosModelState.PaymentCompleted
import com.galbeto.pos.model.PosModelState.PaymentCreated
import com.galbeto.pos.model.PosModelState.PaymentCreated.Status
import com.galbeto.pos.model.PosModelState.ReservationAccepted
import com.galbeto.pos.model.PosModelState.ReservationCompleted
import com.galbeto.pos.model.PosModelState.ReservationCreated
import com.galbeto.pos.service.model.SendMoneyPosRequest
import java.util.Date
import com.galbeto.pos.model.PosModelAction.SendCheckIn
import com.galbeto.pos.model.PosModelResult.*
import com.galbeto.pos.websocket.PosWebSocket
import dk.lorbelio.pos.sdk.ObservablePaymentController
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import payment.PaymentService
import timber.log.Timber

/**
 *  Owns application state.
 *  The PosModelImpl is driven by [PosModelAction]'s and
 *  produces [PosModelState]
 *
 *  @param defaultDispatcher the dispatcher the coroutine scope is running on.
 *  @param beaconId identifies the terminal that the [PosModelImpl] is running on.
 *  @param appSwitchOrderId the order id passed on by an app switch.
 *  @param appSwitchMerchantId the merchant id passed on by an app switch.
 *  @param posService The service interface for communicating with backend
 *  @param webSocket The web socket delivering [PosModelResult]s.
 *  @param bleProtocol The ble-protocol connected to the terminal.
 *  @param timeoutMillis delay after which a [LoadingShopTimeout] result is emitted.
 */
class PosModelImpl(
        private val defaultDispatcher: CoroutineDispatcher,
        val beaconId: String,
        private val posPrefix: String,
        private val appSwitchOrderId: String,
        private val appSwitchMerchantId: String,
        private val posService: PaymentService,
        private val webSocket: PosWebSocket<PosModelResult>,
        private val bleProtocol: ObservablePaymentController<PosModelResult>,
        timeoutMillis: Long = 10000L
) : PosModel, CoroutineScope {

    private val tag = PosModelImpl::class.java.name
    /**
     * Parent of every coroutine started under coroutineContext; dispose cancels it.
     */
    private val job = Job()
    /**
     * The timer is cold, so each subscription to states starts its own countdown, emits one
     * LoadingShopTimeout after timeoutMillis and then completes. handleIdleTimeout acts on it only
     * while the state is still LoadingShop, so a check-in that finishes first leaves it with no
     * effect.
     */
    private val timeout = Observable.timer(timeoutMillis, TimeUnit.MILLISECONDS)
        .flatMap {
            Observable.just(LoadingShopTimeout)
        }

    /**
     * A BehaviorSubject keeps the latest action, so the SendCheckIn pushed in init reaches the
     * state stream even though nothing has subscribed yet. Handlers also push follow-up actions
     * into it during reduction.
     */
    override val actions: BehaviorSubject<PosModelAction> = BehaviorSubject.create()
    /**
     * Declaration order builds this after actions and before init runs. Building it subscribes to
     * nothing, so no source is touched until someone subscribes to states.
     */
    override val states: Observable<PosModelState> = getState(actions, webSocket)

    /**
     * Runs after states is built. The check-in sits in the subject as its latest value and is
     * replayed to the first subscriber of states, provided no other action has been pushed in
     * between.
     */
    init {
        Timber.tag(tag).d("PosModel created with beaconId=$beaconId")
        // send checkin as first action
        actions.onNext(SendCheckIn(beaconId))
    }

    /**
     * Merges the results of actions, web socket, ble protocol and timeout
     * and reduces them into states.
     * @return The state for the POS to act on.
     */
    private fun getState(actionSubject: Subject<PosModelAction>, webSocket: PosWebSocket<PosModelResult>): Observable<PosModelState> {

        // A single variable shared by every subscription to states. It records each action as it
        // enters the transformer, including actions pushed by handlers, so that
        // handleAccessTokenExpired can push the most recent one again.
        var lastAction: PosModelAction? = null
        // Four sources are merged: action results, web socket results after their own transformer,
        // raw BLE results and the timeout. scan emits its LoadingShop seed first and then folds
        // each result into the current state. subscribeOn moves the subscription work onto the io
        // scheduler.
        return Observable.merge(
                actionSubject.doOnNext { lastAction = it }.compose(getActionToResultTransformer(this, webSocket, bleProtocol, posService)),
                webSocket.observe().compose(getWebSocketResultTransformer(webSocket, bleProtocol, posService)),
                bleProtocol.observe(),
                timeout
        )
            .subscribeOn(Schedulers.io())
            .scan(PosModelState.LoadingShop) { state: PosModelState, result ->
                Timber.i("Current state=$state, result=$result")

                // The when is exhaustive over results, and each branch returns the next state.
                // Some handlers call onNext on actionSubject, which re-enters the action pipeline
                // while this reduction is still running. For example, in PaymentAccepted a
                // PaymentValid result pushes SendMoneyPos and keeps the state unchanged.
                return@scan when (result) {

                    is ShopInfo -> handleShopInfo(actionSubject, state, result, posPrefix, beaconId)
                    is PaymentRequest -> handlePaymentRequest(state, result, appSwitchOrderId, appSwitchMerchantId)
                    is ReservationRequest -> handleReservationRequest(state, result)
                    is PaymentReserved -> handlePaymentReserved(state)
                    is PaymentValid -> handlePaymentValid(actionSubject, state)
                    is PaymentOk -> handlePaymentOk(state, result)
                    is ReservationOk -> handleReservationOk(state, result)
                    is CheckOut -> handleCheckOut(state, result)
                    is PaymentError -> handlePaymentError(state, result)
                    is ReservationError -> handleReservationError(state, result)
                    is PinlessPaymentError -> handlePinlessPaymentError(result)
                    is AccessTokenExpired -> handleAccessTokenExpired(actionSubject, state, lastAction)
                    is AcceptPaymentSuccess -> handleAcceptPaymentSuccess(state, result)
                    is AcceptReservationSuccess -> handleAcceptReservationSuccess(state)
                    is CheckInSuccess -> handleCheckInSuccess(state)
                    is CancelPaymentSuccess -> handleCancelPaymentSuccess(state)
                    is CancelPaymentFailed -> PosModelState.End()
                    is CancelReservationSuccess -> handleCancelReservationSuccess(state)
                    is CancelReservationFailed -> PosModelState.End()
                    is WebSocketConnectionFailed -> handleWebSocketConnectionFailed(state)
                    is TerminalError -> handleTerminalError(actionSubject, state, beaconId)
                    is TerminalNotWorking -> PosModelState.Failure(PosModelState.Failure.Reason.TerminalNotWorking)
                    is TerminalDisconnected -> handleTerminalDisconnected(state)
                    is SendMoneyPosSuccess -> handleSendMoneyPosSuccess(state, result)
                    is SendMoneyPosFailed -> handleSendMoneyPosFailed(state, result)
                    is Quit -> handleQuit(actionSubject, state , beaconId)
                    is CancelReauthorization -> handleCancelReauthorization(state)
                    // Matched by value rather than with is, because LoadingShopTimeout is used as
                    // a single object, as in the timeout above.
                    LoadingShopTimeout -> handleIdleTimeout(state)
                }
            }
            .onErrorReturn { throwable ->
                Timber.e(throwable, "Error in PosModel state machine")
                // Any exception from a source or a handler, such as the shopInfo!! in
                // handlePaymentRequest, is turned into one Failure(Unknown). The stream then
                // completes, so no later results are reduced for that subscriber.
                return@onErrorReturn handleUnknownError(throwable)
            }
            .distinctUntilChanged()
            .doOnNext { state ->
                Timber.i("Emitting state $state")
            }
    }

    /**
     * Cancels coroutines under job and closes both connections. Subscriptions to states are not
     * disposed here and are left to their subscribers.
     */
    override fun dispose() {
        Timber.tag(tag).d("Disposing PosModel and closing web socket and optional ble connection")
        job.cancel()
        webSocket.close()
        bleProtocol.close()
    }

    /**
     * Connects the web socket on every call, but connects the BLE link only when it reports itself
     * disconnected. Results from both reach the state machine only through their observe() streams
     * merged in getState.
     */
    override fun initialize() {
        webSocket.connect()

        // make sure we are trying to connect though
        if (!bleProtocol.isConnected()) {
            bleProtocol.connect()
        }
    }

    /**
     * Any coroutine launched on this scope runs on defaultDispatcher and is cancelled when dispose
     * cancels job. getState hands this object to getActionToResultTransformer.
     */
    override val coroutineContext: CoroutineContext
        get() = job + defaultDispatcher
}

// Maps the payment error of a payment request to the status of the created payment.
private fun getPaymentCreatedStatus(paymentRequest: PaymentRequest): Status {
    // loginNeeded takes precedence over any error reason. A request with loginNeeded true gives
    // LoginNeeded even when its paymentError says AcceptPaymentFailedCardExpired.
    return if (paymentRequest.loginNeeded) {
        Status.LoginNeeded
    } else {
        // No error, CancelPaymentFailed and PaymentAlreadyAccepted all yield New. Unknown and
        // general failure both become AcceptPaymentFailed, and ReauthorizationRequired folds into
        // LoginNeeded. Because the when is exhaustive over Reason, a new reason will not compile
        // until it is mapped here.
        when (paymentRequest.paymentError?.reason) {
            PaymentError.Reason.CancelPaymentFailed, PaymentError.Reason.PaymentAlreadyAccepted, null -> Status.New
            PaymentError.Reason.Unknown -> Status.AcceptPaymentFailed
            PaymentError.Reason.CardNotAllowed -> Status.CardNotAllowed
            PaymentError.Reason.AcceptPaymentFailedGeneralFailure -> Status.AcceptPaymentFailed
            PaymentError.Reason.AcceptPaymentFailedCardExpired -> Status.CardExpired
            PaymentError.Reason.AcceptPaymentFailedCardDeclined -> Status.CardDeclined
            PaymentError.Reason.CreditCardNotAllowed -> Status.CreditCardNotAllowed
            PaymentError.Reason.DebitCardNotAllowed -> Status.DebitCardNotAllowed
            PaymentError.Reason.CardBlockedOrInsufficientFunds -> Status.CardBlockedOrInsufficientFunds
            PaymentError.Reason.UserDailyLimitExceeded -> Status.UserDailyLimitExceeded
            PaymentError.Reason.UserYearlyLimitExceeded -> Status.UserYearlyLimitExceeded
            PaymentError.Reason.ReauthorizationRequired, PaymentError.Reason.LoginRequired -> Status.LoginNeeded
            PaymentError.Reason.UserBirthDateNotFound -> Status.UserBirthDateNotFound
            PaymentError.Reason.UnknownPaymentSourceError -> Status.UnknownPaymentSourceError
        }
    }
}

/**
 * Choosing a card moves PaymentCreated into PaymentAccepted, wrapping a copy whose
 * sendMoneyPosRequest carries result.cardId as selectedCardChecksum. In PaymentAccepted a repeated
 * success only resets the status to New, for example after ReauthorizationRequired or
 * LoginRequired. Any other state is logged and kept.
 */
internal fun handleAcceptPaymentSuccess(state: PosModelState, result: AcceptPaymentSuccess): PosModelState =
        when (state) {
            is PaymentCreated -> {
                val updatedSendMoneyPosRequest = state.sendMoneyPosRequest.copy(
                        selectedCardChecksum = result.cardId)
                PaymentAccepted(state.copy(sendMoneyPosRequest = updatedSendMoneyPosRequest))
            }
            is PaymentAccepted -> state.copy(status = PaymentAccepted.Status.New)
            else -> {
                Timber.d(IllegalStateException("AcceptPaymentSuccess in $state"))
                state
            }
        }

/**
 * Same pattern for reservations, except that the created reservation is wrapped without changes.
 */
internal fun handleAcceptReservationSuccess(state: PosModelState): PosModelState =
        when (state) {
            is ReservationCreated -> ReservationAccepted(state)
            is ReservationAccepted -> state.copy(status = ReservationAccepted.Status.New)
            else -> {
                Timber.d(IllegalStateException("AcceptReservationSuccess in $state"))
                state
            }
        }

// Replays the last action; without one the state fails.
internal fun handleAccessTokenExpired(actions: Subject<PosModelAction>, state: PosModelState, lastAction: PosModelAction?): PosModelState {
    // Only LoadingShop and PaymentAccepted react; every other state is returned as is and nothing
    // is replayed. A replayed action passes through the doOnNext in getState again and so becomes
    // lastAction once more.
    var newState = state
    when (state) {
        is LoadingShop -> {
            if (lastAction != null) {
                actions.onNext(lastAction)
            } else {
                Timber.w("No lastAction to replay in state LoadingShop")
                newState = Failure(Failure.Reason.Unknown)
            }
        }
        is PaymentAccepted -> {
            if (lastAction != null) {
                actions.onNext(lastAction)
            } else {
                Timber.w("No lastAction to replay in state PaymentAccepted")
                newState = Failure(Failure.Reason.Unknown)
            }
        }
        else -> {}
    }
    return newState
}

/**
 * isPaymentCanceled is set only when the cancel hit a payment that was checked in, created or
 * accepted; any other state ends plainly.
 */
internal fun handleCancelPaymentSuccess(state: PosModelState) =
        if (state is CheckedIn || state is PaymentCreated || state is PaymentAccepted) {
            End(isPaymentCanceled = true)
        } else {
            End()
        }

/**
 * Leaves a pending reauthorization by returning the created payment or reservation held inside the
 * accepted state. That restores its earlier created status and drops the accepted status. In any
 * other state the flow ends.
 */
internal fun handleCancelReauthorization(state: PosModelState): PosModelState =
        when (state) {
            is PaymentAccepted -> state.payment
            is ReservationAccepted -> state.reservation
            else -> {
                Timber.d(IllegalStateException("CancelReauthorization in $state"))
                End()
            }
        }

/**
 * Mirrors handleCancelPaymentSuccess for reservations and sets the same isPaymentCanceled flag
 * when the cancel hit CheckedIn, ReservationCreated or ReservationAccepted.
 */
internal fun handleCancelReservationSuccess(state: PosModelState) =
        if (state is CheckedIn || state is ReservationCreated || state is ReservationAccepted) {
            End(isPaymentCanceled = true)
        } else {
            End()
        }

/**
 * A check-in confirmed after End starts a new session from LoadingShop. In LoadingShop the state
 * is kept, because CheckedIn comes from ShopInfo and not from this result.
 */
internal fun handleCheckInSuccess(state: PosModelState): PosModelState =
        when (state) {
            is End, is LoadingShop -> LoadingShop
            else -> {
                Timber.d(IllegalStateException("CheckInSuccess in $state"))
                state
            }
        }

internal fun handleCheckOut(state: PosModelState, result: CheckOut): PosModelState {
    // End, Failure, PaymentCompleted and ReservationCompleted ignore a checkout, so a finished
    // outcome is never replaced by a checkout failure.
    return when (state) {
        is End, is Failure, is PaymentCompleted, is ReservationCompleted -> state
        else -> when (result.reason) {
            // Each reason maps to the Failure reason of the same name, except PaymentAlreadyPaid,
            // which becomes PaymentAlreadyAccepted. The when is exhaustive, so every new checkout
            // reason must be mapped.
            CheckOut.Reason.Unknown -> Failure(Failure.Reason.Unknown)
            CheckOut.Reason.CountryValidationFailed -> Failure(Failure.Reason.CountryValidationFailed)
            CheckOut.Reason.UnknownPos -> Failure(Failure.Reason.UnknownPos)
            CheckOut.Reason.AnotherPaymentInProgress -> Failure(Failure.Reason.AnotherPaymentInProgress)
            CheckOut.Reason.OtherDeviceCheckedIn -> Failure(Failure.Reason.OtherDeviceCheckedIn)
            CheckOut.Reason.CancelPaymentCompleted -> Failure(Failure.Reason.CancelPaymentCompleted)
            CheckOut.Reason.PaymentCompleted -> Failure(Failure.Reason.PaymentCompleted)
            CheckOut.Reason.PaymentCancelledByPos -> Failure(Failure.Reason.PaymentCancelledByPos)
            CheckOut.Reason.AcceptPaymentDeclined -> Failure(Failure.Reason.AcceptPaymentDeclined)
            CheckOut.Reason.SenderDailyLimitExceeded -> Failure(Failure.Reason.SenderDailyLimitExceeded)
            CheckOut.Reason.SenderYearlyLimitExceeded -> Failure(Failure.Reason.SenderYearlyLimitExceeded)
            CheckOut.Reason.PaymentAmountLimitExceeded -> Failure(Failure.Reason.PaymentAmountLimitExceeded)
            CheckOut.Reason.PaymentAlreadyPaid -> Failure(Failure.Reason.PaymentAlreadyAccepted)
            CheckOut.Reason.ReservationError -> Failure(Failure.Reason.ReservationError)
            CheckOut.Reason.PaymentCancelledByIntegrator -> Failure(Failure.Reason.PaymentCancelledByIntegrator)
            CheckOut.Reason.CancelledByMobilePayDueToAgeRestrictions -> Failure(Failure.Reason.CancelledByMobilePayDueToAgeRestrictions)
            CheckOut.Reason.PaymentRequiredBeforeCheckin -> Failure(Failure.Reason.PaymentRequiredBeforeCheckin)
        }
    }
}

/**
 * Only a session still in LoadingShop times out; any state reached earlier, Failure included, is
 * kept.
 */
internal fun handleIdleTimeout(state: PosModelState) =
        when (state) {
            is LoadingShop -> Failure(Failure.Reason.LoadingShopTimeout)
            else -> state
        }

internal fun handlePaymentError(state: PosModelState, error: PaymentError): PosModelState {
    // Only PaymentAccepted maps error reasons. Card and limit problems drop back to the created
    // payment with a matching status. Reauthorization and login keep the accepted state with a new
    // status. Unknown, CancelPaymentFailed and PaymentAlreadyAccepted fail the session.
    // PaymentCompleted ignores late errors, and every other state fails with Unknown.
    return when (state) {
        is PaymentCompleted -> state
        is PaymentAccepted -> when (error.reason) {
            PaymentError.Reason.Unknown -> Failure(Failure.Reason.Unknown)
            PaymentError.Reason.CardNotAllowed -> state.payment.copy(status = Status.CardNotAllowed)
            PaymentError.Reason.AcceptPaymentFailedGeneralFailure -> state.payment.copy(status = Status.AcceptPaymentFailed)
            PaymentError.Reason.AcceptPaymentFailedCardExpired -> state.payment.copy(status = Status.CardExpired)
            PaymentError.Reason.AcceptPaymentFailedCardDeclined -> state.payment.copy(status = Status.CardDeclined)
            PaymentError.Reason.CreditCardNotAllowed -> state.payment.copy(status = Status.CreditCardNotAllowed)
            PaymentError.Reason.DebitCardNotAllowed -> state.payment.copy(status = Status.DebitCardNotAllowed)
            PaymentError.Reason.CardBlockedOrInsufficientFunds -> state.payment.copy(status = Status.CardBlockedOrInsufficientFunds)
            PaymentError.Reason.UserDailyLimitExceeded -> state.payment.copy(status = Status.UserDailyLimitExceeded)
            PaymentError.Reason.UserYearlyLimitExceeded -> state.payment.copy(status = Status.UserYearlyLimitExceeded)
            PaymentError.Reason.CancelPaymentFailed -> Failure(Failure.Reason.CancelPaymentFailed)
            PaymentError.Reason.PaymentAlreadyAccepted -> Failure(Failure.Reason.PaymentAlreadyAccepted)
            PaymentError.Reason.ReauthorizationRequired -> state.copy(status = PaymentAccepted.Status.ReauthorizationRequired)
            PaymentError.Reason.LoginRequired -> state.copy(status = PaymentAccepted.Status.LoginRequired)
            PaymentError.Reason.UserBirthDateNotFound -> state.payment.copy(status = Status.UserBirthDateNotFound)
            PaymentError.Reason.UnknownPaymentSourceError -> state.payment.copy(status = Status.UnknownPaymentSourceError)
        }
        else -> {
            Timber.d(IllegalStateException("PaymentError ${error.reason} received in $state"))
            Failure(Failure.Reason.Unknown)
        }
    }
}

/**
 * Builds the completed payment from the accepted one. The id, amount and order id come from the
 * result, and the rest, including date and showTransactionDetails, comes from state.payment. The
 * inner with gives state.payment priority over result for unqualified names.
 */
internal fun handlePaymentOk(state: PosModelState, result: PaymentOk): PosModelState =
        when (state) {
            is PaymentAccepted -> with(result) {
                with(state.payment) {
                    PaymentCompleted(result.paymentId, paymentType, result.amount, logo, merchantName, storeName, posName,
                            date, result.orderId, maskedCardNumber, cardType, showTransactionDetails, isAccountToAccount, loyaltyMemberships)
                }
            }
            else -> {
                Timber.d(IllegalStateException("PaymentOk received in $state"))
                state
            }
        }

/**
 * Three states create the payment from the request, and they differ only in where the shop data
 * comes from: request.shopInfo in LoadingShop, the CheckedIn state itself, or the payment already
 * held in PaymentAccepted. accountId and storeId go into the SendMoneyPosRequest as given, and the
 * status comes from getPaymentCreatedStatus.
 */
internal fun handlePaymentRequest(state: PosModelState, request: PaymentRequest, accountId: String, storeId: String): PosModelState =
        when (state) {
            is LoadingShop -> with(request) {
                // If a request arrives in LoadingShop without shopInfo, the !! throws. getState
                // turns that into Failure(Unknown) and ends the stream.
                PaymentCreated(
                        paymentId,
                        paymentType,
                        amount,
                        shopInfo!!.logo,
                        shopInfo.merchantName,
                        shopInfo.storeName,
                        shopInfo.posName,
                        shopInfo.loyaltyMemberships.map { LoyaltyMembership(it.loyaltyCardId, it.loyaltyToken) },
                        blacklistedCardIds,
                        getPaymentCreatedStatus(request),
                        orderId,
                        SendMoneyPosRequest(amount,
                                shopInfo.alias,
                                receiptText,
                                request.orderId,
                                shopInfo.posId,
                                hmac,
                                bulkReference,
                                "",
                                accountId,
                                storeId
                        ),
                        requestId,
                        currencyCode)
            }
            is CheckedIn -> with(request) {
                PaymentCreated(
                        paymentId,
                        paymentType,
                        amount,
                        state.logo,
                        state.merchantName,
                        state.storeName,
                        state.posName,
                        state.loyaltyMemberships.map { LoyaltyMembership(it.loyaltyCardId, it.loyaltyToken) },
                        blacklistedCardIds,
                        getPaymentCreatedStatus(request),
                        orderId,
                        SendMoneyPosRequest(amount,
                                state.alias,
                                receiptText,
                                request.orderId,
                                state.posId,
                                hmac,
                                bulkReference,
                                "",
                                accountId,
                                storeId
                        ),
                        requestId,
                        currencyCode
                )
            }
            is PaymentAccepted -> with(request) {
                PaymentCreated(
                        paymentId,
                        paymentType,
                        amount,
                        state.payment.logo,
                        state.payment.merchantName,
                        state.payment.storeName,
                        state.payment.posName,
                        state.payment.loyaltyMemberships.map { LoyaltyMembership(it.loyaltyCardId, it.loyaltyToken) },
                        blacklistedCardIds,
                        getPaymentCreatedStatus(request),
                        orderId,
                        SendMoneyPosRequest(amount,
                                state.payment.sendMoneyPosRequest.alias,
                                receiptText,
                                request.orderId,
                                state.payment.sendMoneyPosRequest.posId,
                                hmac,
                                bulkReference,
                                "",
                                accountId,
                                storeId
                        ),
                        requestId,
                        currencyCode
                ).let {
                    // A request carrying ReauthorizationRequired keeps the session in
                    // PaymentAccepted, holding the new payment with that status. Any other request
                    // replaces the accepted payment and returns to PaymentCreated.
                    when (paymentError?.reason) {
                        PaymentError.Reason.ReauthorizationRequired -> state.copy(payment = it, status = PaymentAccepted.Status.ReauthorizationRequired)
                        else -> it
                    }
                }
            }
            is PaymentCreated -> state
            else -> {
                // Reached in LoadingShop's absence of a match, that is in Failure, End, completed
                // and reservation states, where the request is logged and dropped. PaymentCreated
                // is handled above and keeps its current payment.
                Timber.d(IllegalStateException("PaymentRequest received in $state"))
                state
            }
        }

/**
 * Both branches return the state unchanged; the only difference is that states other than
 * PaymentAccepted are logged.
 */
internal fun handlePaymentReserved(state: PosModelState): PosModelState =
        when (state) {
            is PaymentAccepted -> state
            else -> {
                Timber.d(IllegalStateException("PaymentReserved received in $state"))
                state
            }
        }

/**
 * Turns validation into a SendMoneyPos action built from the accepted payment's request and order
 * id. The state is kept, so that handleSendMoneyPosSuccess or handleSendMoneyPosFailed, which act
 * only on PaymentAccepted, can finish it.
 */
internal fun handlePaymentValid(actions: Subject<PosModelAction>, state: PosModelState): PosModelState =
        when (state) {
            is PaymentAccepted -> {
                actions.onNext(PosModelAction.SendMoneyPos(
                        state.payment.sendMoneyPosRequest,
                        state.payment.orderId
                ))
                state
            }
            else -> {
                Timber.d(IllegalStateException("PaymentValid received in $state"))
                state
            }
        }

/**
 * An empty message gives Unknown, so a PinlessPaymentError failure always carries non-empty text.
 * The current state is not consulted, so this applies even after completion.
 */
internal fun handlePinlessPaymentError(event: PosModelResult.PinlessPaymentError): PosModelState =
        with(event.message) {
            when {
                isEmpty() -> Failure(Failure.Reason.Unknown)
                else -> Failure(Failure.Reason.PinlessPaymentError(this))
            }
        }

/**
 * getState passes beaconId as paymentId. Accepted states ignore quit. CheckedIn, PaymentCreated
 * and ReservationCreated push a cancel and keep their state until the cancel result arrives.
 * Completed outcomes become End carrying the completed state, and anything else ends plainly.
 */
internal fun handleQuit(actions: Subject<PosModelAction>, state: PosModelState, paymentId: String): PosModelState =
        when (state) {
            is PaymentAccepted, is ReservationAccepted -> state
            is CheckedIn, is PaymentCreated -> {
                actions.onNext(PosModelAction.CancelPayment(paymentId, CancelReason.CancelledByUser))
                state
            }
            is ReservationCreated -> {
                actions.onNext(PosModelAction.CancelReservation)
                state
            }
            is PaymentCompleted -> End(paymentCompleted = state)
            is ReservationCompleted -> End(reservationCompleted = state)
            else -> End()
        }

/**
 * Reservation counterpart of handlePaymentError with three reasons. Unknown fails, CardNotAllowed
 * drops back to the created reservation with that status, and ReauthorizationRequired keeps
 * ReservationAccepted. ReservationCompleted ignores late errors, and every other state fails with
 * Unknown.
 */
internal fun handleReservationError(state: PosModelState, error: ReservationError): PosModelState {
    return when (state) {
        is ReservationCompleted -> state
        is ReservationAccepted -> when (error.reason) {
            ReservationError.Reason.Unknown -> Failure(Failure.Reason.Unknown)
            ReservationError.Reason.CardNotAllowed -> state.reservation.copy(status = ReservationCreated.Status.CardNotAllowed)
            ReservationError.Reason.ReauthorizationRequired -> state.copy(status = ReservationAccepted.Status.ReauthorizationRequired)
        }
        else -> {
            Timber.d(IllegalStateException("ReservationError ${error.reason} received in $state"))
            Failure(Failure.Reason.Unknown)
        }
    }
}

/**
 * Completes the accepted reservation using the amount and order id from the result. Fields such as
 * date and isPartialReservation come from the created reservation through the inner with.
 */
internal fun handleReservationOk(state: PosModelState, result: ReservationOk): PosModelState =
        when (state) {
            is ReservationAccepted -> with(result) {
                with(state.reservation) {
                    ReservationCompleted(reservationId, result.amount, logo, merchantName, storeName, posName, date, result.orderId, isPartialReservation)
                }
            }
            else -> {
                Timber.d(IllegalStateException("ReservationOk received in $state"))
                state
            }
        }

/**
 * A reservation can start only from CheckedIn, copying its shop fields. A request in any other
 * state, LoadingShop included, is logged and dropped.
 */
internal fun handleReservationRequest(state: PosModelState, request: ReservationRequest): PosModelState =
        when (state) {
            is CheckedIn -> with(request) {
                ReservationCreated(amount, reservedAmount, isPartialReservation, state.logo, state.merchantName, state.storeName, state.posName, orderId)
            }
            else -> {
                Timber.d(IllegalStateException("ReservationRequest received in $state"))
                state
            }
        }

/**
 * Unknown and limit errors fail the session, and a missing store account fails with its message.
 * Card problems return to the created payment with a status, and InsufficientFunds keeps the error
 * message. Reauthorization keeps PaymentAccepted. Outside PaymentAccepted the result fails with
 * Unknown.
 */
internal fun handleSendMoneyPosFailed(state: PosModelState, result: SendMoneyPosFailed): PosModelState =
        when (state) {
            is PaymentAccepted -> when (result.error) {
                SendMoneyPosFailed.Error.Unknown -> Failure(Failure.Reason.Unknown)
                SendMoneyPosFailed.Error.DailyLimitExceeded -> Failure(Failure.Reason.SenderDailyLimitExceeded)
                SendMoneyPosFailed.Error.YearlyLimitExceeded -> Failure(Failure.Reason.SenderYearlyLimitExceeded)
                SendMoneyPosFailed.Error.AmountLimitExceeded -> Failure(Failure.Reason.PaymentAmountLimitExceeded)
                SendMoneyPosFailed.Error.InvalidCard -> with(state.payment) {
                    copy(status = Status.CardNotAllowed)
                }
                is SendMoneyPosFailed.Error.InsufficientFunds -> state.payment.copy(status = Status.InsufficientFunds(result.error.message))
                SendMoneyPosFailed.Error.ReauthorizationRequired -> state.copy(status = PaymentAccepted.Status.ReauthorizationRequired)
                is SendMoneyPosFailed.Error.NoStoreAccountRegistered -> Failure(Failure.Reason.NoStoreAccountRegistered(result.error.message))
            }
            else -> {
                Timber.d(IllegalStateException("SendMoneyPosFailed ${result.error} received in $state"))
                Failure(Failure.Reason.Unknown)
            }
        }

/**
 * Unlike handlePaymentOk, the completion time comes from the device clock, the order id comes from
 * the stored sendMoneyPosRequest, and showTransactionDetails is always false.
 */
internal fun handleSendMoneyPosSuccess(state: PosModelState, result: SendMoneyPosSuccess): PosModelState =
        when (state) {
            is PaymentAccepted -> with(result) {
                with(state.payment) {
                    PaymentCompleted(result.paymentId, paymentType, result.amount, logo, merchantName, storeName, posName, Date(),
                            sendMoneyPosRequest.orderId, maskedCardNumber, cardType, false, isAccountToAccount, loyaltyMemberships)
                }
            }
            else -> {
                Timber.d(IllegalStateException("SendMoneyPosSuccess received in $state"))
                state
            }
        }

/**
 * getState supplies posPrefix as countryCode and beaconId as paymentId.
 */
internal fun handleShopInfo(actions: Subject<PosModelAction>, state: PosModelState, result: ShopInfo, countryCode: String, paymentId: String): PosModelState =
        when (state) {
            is LoadingShop -> {
                // A non-empty alias has to match the country code
                if (result.alias.isNotEmpty() &&
                    !result.alias.contains(countryCode))
                {
                    // Example: with countryCode XY, the alias XY0042 checks in and an empty alias
                    // checks in, while ZZ0042 reaches this cancel. Because contains matches
                    // anywhere in the alias, ZZXY also passes. The cancel is pushed before Failure
                    // is returned.
                    actions.onNext(PosModelAction.CancelPayment(paymentId, CancelReason.CountryValidationFailed))
                    Failure(Failure.Reason.CountryValidationFailed)
                } else {
                    with(result) {
                        // CheckedIn copies the shop fields and maps each loyalty membership into
                        // the model's LoyaltyMembership.
                        CheckedIn(logo, merchantName, storeName, posName, alias, posId, loyaltyMemberships.map { LoyaltyMembership(it.loyaltyCardId, it.loyaltyToken) })
                    }
                }
            }
            is CheckedIn -> {
                // A repeated ShopInfo after check-in is only logged as a message, while the branch
                // below logs an exception.
                Timber.d("ShopInfo in $state")
                state
            }
            else -> {
                Timber.d(IllegalStateException("ShopInfo in $state"))
                state
            }
        }

/**
 * Fails LoadingShop, CheckedIn, both created states and PaymentAccepted. PaymentCompleted and End
 * are kept with an info log. ReservationAccepted, ReservationCompleted and Failure fall to the
 * last branch and are kept with a logged exception.
 */
internal fun handleTerminalDisconnected(state: PosModelState): PosModelState =
        when (state) {
            is LoadingShop,
            is CheckedIn,
            is PaymentCreated,
            is ReservationCreated,
            is PaymentAccepted -> Failure(Failure.Reason.TerminalDisconnected)

            is PaymentCompleted,
            is End -> {
                Timber.i("Terminal disconnected with state=$state")
                state
            }
            else -> {
                Timber.d(IllegalStateException("TerminalDisconnected in $state"))
                state
            }
        }

/**
 * getState passes beaconId as paymentId. Before check-in the error fails the session at once. In
 * the open payment and reservation states it pushes a cancel with reason TerminalError, or a
 * reservation cancel, and keeps the state until the cancel result arrives. End ignores the error.
 */
internal fun handleTerminalError(actions: Subject<PosModelAction>, state: PosModelState, paymentId: String): PosModelState =
        when (state) {
            is LoadingShop -> Failure(Failure.Reason.TerminalError)
            is CheckedIn -> {
                actions.onNext(PosModelAction.CancelPayment(paymentId, CancelReason.TerminalError))
                state
            }
            is PaymentCreated -> {
                actions.onNext(PosModelAction.CancelPayment(paymentId, CancelReason.TerminalError))
                state
            }
            is ReservationCreated -> {
                actions.onNext(PosModelAction.CancelReservation)
                state
            }
            is PaymentAccepted -> {
                actions.onNext(PosModelAction.CancelPayment(paymentId, CancelReason.TerminalError))
                state
            }
            is ReservationAccepted -> {
                actions.onNext(PosModelAction.CancelReservation)
                state
            }
            is End -> {
                state
            }
            else -> {
                Timber.d(IllegalStateException("TerminalError in $state"))
                state
            }
        }

/**
 * Called from onErrorReturn in getState. The throwable is logged, and the result is always
 * Failure(Unknown).
 */
internal fun handleUnknownError(error: Throwable): PosModelState {
    Timber.d(error)
    return Failure(Failure.Reason.Unknown)
}

/**
 * Keeps End and any existing Failure, so an earlier reason such as TerminalDisconnected is not
 * overwritten by WebSocketConnectionError. Every other state fails.
 */
internal fun handleWebSocketConnectionFailed(state: PosModelState) =
        when {
            state !is End && state !is Failure -> Failure(Failure.Reason.WebSocketConnectionError)
            else -> state
        }
