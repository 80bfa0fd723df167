package com.galbeto.pos.model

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
import dk.lorbelio.p2p.feature.service.pos.PosService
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
        private val posService: PosService,
        private val webSocket: PosWebSocket<PosModelResult>,
        private val bleProtocol: ObservablePaymentController<PosModelResult>,
        timeoutMillis: Long = 10000L
) : PosModel, CoroutineScope {

    private val tag = PosModelImpl::class.java.name
    private val job = Job()
    /**
     * timeoutMillis defaults to 10000, so without an override LoadingShopTimeout arrives after 10
     * seconds. handleIdleTimeout receives it in every state, not just LoadingShop.
     */
    private val timeout = Observable.z0(timeoutMillis, TimeUnit.MILLISECONDS)
        .F {
            Observable.T(LoadingShopTimeout)
        }

    /**
     * A BehaviorSubject replays its latest value to a new subscriber, so the SendCheckIn pushed in
     * init still reaches a later states subscriber. That holds only if no other action is pushed
     * before subscribing.
     */
    override val actions: BehaviorSubject<PosModelAction> = BehaviorSubject.create()
    /**
     * Must stay below actions: initializers run in order, and getState reads actions.
     */
    override val states: Observable<PosModelState> = getState(actions, webSocket)

    /**
     * Runs after the property initializers above, so actions already exists here.
     */
    init {
        Timber.tag(tag).a("PosModel created with beaconId=$beaconId")
        // send checkin as first action
        actions.onNext(SendCheckIn(beaconId))
    }

    /**
     * Merges the results of actions, web socket, ble protocol and timeout
     * and reduces them into states.
     * @return The state for the POS to act on.
     */
    private fun getState(actionSubject: Subject<PosModelAction>, webSocket: PosWebSocket<PosModelResult>): Observable<PosModelState> {

        // Holds the most recent action so handleAccessTokenExpired can act on it. It stays null
        // until an action has passed through.
        var lastAction: PosModelAction? = null
        // Results from all four sources are reduced one at a time in arrival order, starting from
        // LoadingShop.
        return Observable.merge(
                actionSubject.x { lastAction = it }.k(getActionToResultTransformer(this, webSocket, bleProtocol, posService)),
                webSocket.observe().k(getWebSocketResultTransformer(webSocket, bleProtocol, posService)),
                bleProtocol.observe(),
                timeout
        )
            .r0(Schedulers.b())
            .h0(PosModelState.LoadingShop) { state, result ->
                Timber.i("Current state=$state, result=$result")

                // With no else branch, every new PosModelResult type needs its own branch here.
                return@h0 when (result) {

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
                    LoadingShopTimeout -> handleIdleTimeout(state)
                }
            }
            .e0 { throwable ->
                Timber.e(throwable, "Error in PosModel state machine")
                // Any throwable from the sources or the reducer becomes a final state instead of
                // an error reaching subscribers.
                return@e0 handleUnknownError(throwable)
            }
            .q()
            .x { state ->
                Timber.i("Emitting state $state")
            }
    }

    override fun dispose() {
        Timber.tag(tag).a("Disposing PosModel and closing web socket and optional ble connection")
        // Cancels every coroutine launched in this scope, because coroutineContext includes job.
        job.cancel()
        webSocket.close()
        bleProtocol.close()
    }

    /**
     * Nothing arrives from the web socket until this is called.
     */
    override fun initialize() {
        webSocket.connect()

        // make sure we are trying to connect though
        if (!bleProtocol.isConnected()) {
            // Connects only when not already connected, so calling initialize again does not open
            // a second connection.
            bleProtocol.connect()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = job + defaultDispatcher
}
