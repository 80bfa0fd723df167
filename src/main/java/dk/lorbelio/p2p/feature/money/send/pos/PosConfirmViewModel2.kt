/*
 * Drives a point-of-sale payment confirmation screen by connecting a PosModel's reactive state and
 * action streams to LiveData that the UI observes. Model states are first reported to the tracker.
 * They then move to the main thread, where PosStateMapper turns them into PaymentSendState values,
 * and handleUiState adjusts and publishes those to state. UI events flow the other way:
 * PosEventActionMapper reads the current state and the selected source to choose a PosModelAction,
 * which is pushed into posModel.actions. The shared, mutable trackingData is filled in by earlier
 * states (check-in, payment or reservation creation) and read by later tracking events, so the
 * order in which states arrive matters.
 */
package dk.lorbelio.p2p.feature.money.send.pos

import app.mvi.TrackingManager
import android.os.Vibrator
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.galbeto.pos.model.PaymentType
import com.galbeto.pos.model.PosModel
import com.galbeto.pos.model.PosModelAction
import com.galbeto.pos.model.PosModelState
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.base.livedata.InitialDistinctLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.feature.util.extensions.VibratorUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.action.PaymentFailureReason
import app.action.PaymentState

/**
 * Owns the PosModel for its whole lifetime. It subscribes to the model and initializes it in init,
 * and disposes it on a terminal UI state and again in onCleared. A null vibrator simply skips
 * every haptic call.
 */
class PosConfirmViewModel2(
    private val vibrator: Vibrator?,
    val posModel: PosModel,
    events: Observable<PosEvent>,
    private val tracker: TrackingManager,
    private val trackingData: PaymentState.PosTrackingData
) : BaseViewModel() {

    /**
     * Source id sent with AcceptPayment and AcceptReservation, recomputed on every read. With
     * useSendingAccount true it is the source's id. Otherwise it is the checksum, but only when
     * the source is a Card. Any missing value yields an empty string; for example,
     * useSendingAccount false with a SendingAccount source gives "".
     */
    private val selectedCardId: String
        get() = if (useSendingAccount) paymentSource?.id ?: "" else (paymentSource as? PaymentSource.Card)?.checksum
            ?: ""

    /**
     * Set from outside; read only by selectedCardId to choose between the source's id and a card
     * checksum.
     */
    var useSendingAccount = false
    var cardIds = listOf<String>()
    /**
     * Currently chosen source, writable only through selectPaymentSource, which accepts cards
     * only. It is read by the state mapper, handleUiState and every tracking event via
     * toPaymentSourceType, so null is a normal value before any selection.
     */
    var paymentSource: PaymentSource? = null
        private set

    /**
     * One-shot alerts fed by postError and postAlertForSource, kept separate from the persistent
     * screen state below.
     */
    val alerts = SingleLiveEvent<PosSendState>()
    /**
     * Screen state, starting at Idle. It is written with setValue, so writers must be on the main
     * thread. PosEventActionMapper also reads it to decide what an input event means.
     */
    val state = InitialDistinctLiveData<PaymentSendState>(PaymentSendState.Idle)
    /**
     * Signalled through setValueOrClear each time a PaymentCreated or ReservationCreated state is
     * handled; it carries no payload.
     */
    val resetSignal = SingleLiveEvent<Unit?>()

    /**
     * Each UI event becomes zero or one model action. flatMap lets the mapper drop events that do
     * not fit the current state by returning an empty observable.
     */
    private val eventTransformer: ObservableTransformer<PosEvent, PosModelAction> = ObservableTransformer {
        it.flatMap(PosEventActionMapper((this)))
    }

    /**
     * Each model state becomes exactly one UI state, because PosStateMapper always returns
     * Observable.just.
     */
    private val stateTransformer: ObservableTransformer<PosModelState, PaymentSendState> = ObservableTransformer {
        it.flatMap(PosStateMapper(this))
    }

    /**
     * Both subscriptions are in place before posModel.initialize() is called, so the pipeline is
     * ready for whatever the model emits once it starts. An error on the state stream ends that
     * subscription and writes an UnknownError failure straight to state, bypassing handleUiState.
     */
    init {
        // Tracking runs in doOnNext before observeOn, so it sees every model state on the emitting
        // thread, ahead of and independent from UI mapping. Mapping and handleUiState then run on
        // the main thread, which LiveData.setValue needs.
        disposables += posModel.states
            .doOnNext { trackPosState(tracker, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(stateTransformer)
            .subscribeBy(
                onError = {
                    Timber.e(it, "Pos model states observable failed")
                    state.setValue(PaymentSendState.PaymentFailure(PaymentSendState.PaymentFailure.FailureReason.UnknownError))
                },
                onNext = {
                    Timber.i("UI state changed to $it")
                    handleUiState(it)
                }
            )

        // Events are mapped on whatever thread they arrive on and pushed into the model's action
        // subject; no observeOn is applied on this path.
        disposables += events
            .compose(eventTransformer)
            .subscribe { action ->
                posModel.actions.onNext(action)
            }

        try {
            posModel.initialize()
        } catch (e: Exception) {
            Timber.e(e, "Unable to init PosModel")
            // Whatever the exception, the screen shows a WebSocketConnectionError failure. The
            // model is still disposed later by onCleared.
            state.setValue(PaymentSendState.PaymentFailure(PaymentSendState.PaymentFailure.FailureReason.WebSocketConnectionError))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the model when the screen goes away. handleUiState may already have called
        // dispose on an end or failure state.
        posModel.dispose()
    }

    /**
     * Translates model failure reasons into the tracking enum. The when is an expression over a
     * sealed type, so a new Reason fails to compile until it is mapped here and in PosStateMapper.
     * Not every name matches: Unknown is tracked as UnknownFailure and PaymentCompleted as
     * ExitFlow.
     */
    private fun PosModelState.Failure.Reason.mapFailureReason(): PaymentFailureReason {
        return when (this) {
            is PosModelState.Failure.Reason.Unknown -> PaymentFailureReason.UnknownFailure
            is PosModelState.Failure.Reason.CountryValidationFailed -> PaymentFailureReason.CountryValidationFailed
            is PosModelState.Failure.Reason.UnknownPos -> PaymentFailureReason.UnknownPos
            is PosModelState.Failure.Reason.AnotherPaymentInProgress -> PaymentFailureReason.AnotherPaymentInProgress
            is PosModelState.Failure.Reason.OtherDeviceCheckedIn -> PaymentFailureReason.OtherDeviceCheckedIn
            is PosModelState.Failure.Reason.CancelPaymentCompleted -> PaymentFailureReason.CancelPaymentCompleted
            is PosModelState.Failure.Reason.PaymentCompleted -> PaymentFailureReason.ExitFlow
            is PosModelState.Failure.Reason.PaymentCancelledByPos -> PaymentFailureReason.PaymentCancelledByPos
            is PosModelState.Failure.Reason.AcceptPaymentDeclined -> PaymentFailureReason.AcceptPaymentDeclined
            is PosModelState.Failure.Reason.SenderDailyLimitExceeded -> PaymentFailureReason.SenderDailyLimitExceeded
            is PosModelState.Failure.Reason.SenderYearlyLimitExceeded -> PaymentFailureReason.SenderYearlyLimitExceeded
            is PosModelState.Failure.Reason.PaymentAmountLimitExceeded -> PaymentFailureReason.PaymentAmountLimitExceeded
            is PosModelState.Failure.Reason.ReservationError -> PaymentFailureReason.ReservationError
            is PosModelState.Failure.Reason.CancelPaymentFailed -> PaymentFailureReason.CancelPaymentFailed
            is PosModelState.Failure.Reason.PaymentAlreadyAccepted -> PaymentFailureReason.PaymentAlreadyAccepted
            is PosModelState.Failure.Reason.PinlessPaymentError -> PaymentFailureReason.PinlessPaymentError
            is PosModelState.Failure.Reason.TerminalError -> PaymentFailureReason.TerminalError
            is PosModelState.Failure.Reason.TerminalNotWorking -> PaymentFailureReason.TerminalNotWorking
            is PosModelState.Failure.Reason.TerminalDisconnected -> PaymentFailureReason.TerminalDisconnected
            is PosModelState.Failure.Reason.WebSocketConnectionError -> PaymentFailureReason.WebSocketConnectionError
            is PosModelState.Failure.Reason.NoStoreAccountRegistered -> PaymentFailureReason.NoStoreAccountRegistered
            is PosModelState.Failure.Reason.PaymentCancelledByIntegrator -> PaymentFailureReason.PaymentCancelledByIntegrator
            is PosModelState.Failure.Reason.CancelledByMobilePayDueToAgeRestrictions -> PaymentFailureReason.CancelledByMobilePayDueToAgeRestrictions
            is PosModelState.Failure.Reason.LoadingShopTimeout -> PaymentFailureReason.LoadingShopTimeout
            is PosModelState.Failure.Reason.PaymentRequiredBeforeCheckin -> PaymentFailureReason.PaymentRequiredBeforeCheckin
        }
    }

    /**
     * Sends one analytics event per model state. Creation states write amount and subtype into
     * trackingData, and CheckedIn writes merchant, store and loyalty data, so End and Failure
     * events carry whatever earlier states left there. For example, an End right after CheckedIn
     * reports trackingData's amount and paymentSubType as they stood before any payment was
     * created.
     */
    private fun trackPosState(tracker: TrackingManager, state: PosModelState) {
        when (state) {
            is PosModelState.LoadingShop -> {
                onLoadingShop(tracker)
            }
            is PosModelState.CheckedIn -> {
                onCheckedIn(state, tracker)
            }
            is PosModelState.PaymentCreated -> {
                onPaymentCreated(state, tracker)
            }
            is PosModelState.PaymentAccepted -> {
                onPaymentAccepted(state, tracker)
            }
            is PosModelState.PaymentCompleted -> {
                onPaymentCompleted(state, tracker)
            }
            is PosModelState.ReservationCreated -> {
                onReservationCreated(state, tracker)
            }
            is PosModelState.ReservationAccepted -> {
                onReservationAccepted(state, tracker)
            }
            is PosModelState.ReservationCompleted -> {
                onReservationCompleted(state, tracker)
            }
            is PosModelState.End -> {
                // A cancelled end is reported as the user rejecting; any other end is reported as
                // ExitFlow.
                val paymentFailureReason = if (state.isPaymentCanceled) {
                    PaymentFailureReason.UserReject
                } else {
                    PaymentFailureReason.ExitFlow
                }
                tracker.track(
                    PaymentState.PaymentExited(
                        trackingData.posId,
                        trackingData.merchantName,
                        trackingData.storeName,
                        trackingData.paymentSubType,
                        trackingData.amount,
                        paymentSource.toPaymentSourceType(),
                        paymentFailureReason,
                        trackingData
                    )
                )
            }
            is PosModelState.Failure -> {
                // Failures report the mapped reason together with the same trackingData fields
                // that End uses.
                tracker.track(
                    PaymentState.PaymentExited(
                        trackingData.posId,
                        trackingData.merchantName,
                        trackingData.storeName,
                        trackingData.paymentSubType,
                        trackingData.amount,
                        paymentSource.toPaymentSourceType(),
                        state.reason.mapFailureReason(),
                        trackingData
                    )
                )
            }
        }
    }

    /**
     * LoadingShop is tracked as PaymentFinished with success taken from isBluetoothEnabled; no
     * trackingData field changes here.
     */
    private fun onLoadingShop(tracker: TrackingManager) {
        tracker.track(
            PaymentState.PaymentFinished(
                success = isBluetoothEnabled,
                trackingData
            )
        )
    }

    private fun onCheckedIn(state: PosModelState.CheckedIn, tracker: TrackingManager) {
        // Example: memberships [A, B] give loyaltyApplied true and A's loyaltyCardId as the scheme
        // id; an empty list gives false and an empty string.
        trackingData.loyaltyApplied = state.loyaltyMemberships.isNotEmpty()
        trackingData.loyaltySchemeId = state.loyaltyMemberships.firstOrNull()?.loyaltyCardId ?: ""
        // Names are stored because End and Failure tracking read them from trackingData rather
        // than from the state.
        trackingData.merchantName = state.merchantName
        trackingData.storeName = state.storeName
        // This event takes posId from the state, while the later events take it from trackingData.
        tracker.track(
            PaymentState.PaymentRequested(
                state.posId,
                state.merchantName,
                state.storeName,
                paymentSource.toPaymentSourceType(),
                trackingData
            )
        )
    }

    private fun onPaymentCreated(state: PosModelState.PaymentCreated, tracker: TrackingManager) {
        // Amount and subtype are saved for later End and Failure tracking. The event itself places
        // posId, merchant name and store name into its reference, authorisationCode and
        // description fields.
        trackingData.amount = state.amount.toDouble()
        trackingData.paymentSubType = PaymentState.PaymentSubType.Instant
        tracker.track(
            PaymentState.PaymentApproved(
                reference = trackingData.posId,
                authorisationCode = state.merchantName,
                description = state.storeName,
                paymentSubType = PaymentState.PaymentSubType.Instant,
                paymentSourceType = paymentSource.toPaymentSourceType(),
                amount = state.amount.toDouble(),
                trackingData = trackingData
            )
        )
    }

    /**
     * Acceptance of an instant payment is tracked as PaymentDeclined, using the merchant, store
     * and amount nested in state.payment.
     */
    private fun onPaymentAccepted(state: PosModelState.PaymentAccepted, tracker: TrackingManager) {
        tracker.track(
            PaymentState.PaymentDeclined(
                reference = trackingData.posId,
                authorisationCode = state.payment.merchantName,
                description = state.payment.storeName,
                paymentSubType = PaymentState.PaymentSubType.Instant,
                paymentSourceType = paymentSource.toPaymentSourceType(),
                amount = state.payment.amount.toDouble(),
                trackingData = trackingData
            )
        )
    }

    /**
     * timestamp is whole seconds since trackingData.paymentStartTime, truncated by Long division:
     * a start 12,345 ms ago gives 12. approved reflects whether the app session is valid at this
     * moment.
     */
    private fun onPaymentCompleted(state: PosModelState.PaymentCompleted, tracker: TrackingManager) {
        tracker.track(
            PaymentState.PaymentProcessed(
                reference = trackingData.posId,
                authorisationCode = state.merchantName,
                description = state.storeName,
                paymentSourceType = paymentSource.toPaymentSourceType(),
                amount = state.amount.toDouble(),
                approved = BaseApplication.getInstance().isSessionValid(),
                timestamp = (System.currentTimeMillis() - trackingData.paymentStartTime) / 1000,
                trackingData = trackingData
            )
        )
    }

    /**
     * Same steps as onPaymentCreated but with the Reservation subtype, so later End and Failure
     * events report a reservation.
     */
    private fun onReservationCreated(state: PosModelState.ReservationCreated, tracker: TrackingManager) {
        trackingData.amount = state.amount.toDouble()
        trackingData.paymentSubType = PaymentState.PaymentSubType.Reservation
        tracker.track(
            PaymentState.PaymentApproved(
                reference = trackingData.posId,
                authorisationCode = state.merchantName,
                description = state.storeName,
                paymentSubType = PaymentState.PaymentSubType.Reservation,
                paymentSourceType = paymentSource.toPaymentSourceType(),
                amount = state.amount.toDouble(),
                trackingData = trackingData
            )
        )
    }

    /**
     * Mirrors onPaymentAccepted, reading merchant, store and amount from state.reservation.
     */
    private fun onReservationAccepted(state: PosModelState.ReservationAccepted, tracker: TrackingManager) {
        tracker.track(
            PaymentState.PaymentDeclined(
                reference = trackingData.posId,
                authorisationCode = state.reservation.merchantName,
                description = state.reservation.storeName,
                paymentSubType = PaymentState.PaymentSubType.Reservation,
                paymentSourceType = paymentSource.toPaymentSourceType(),
                amount = state.reservation.amount.toDouble(),
                trackingData = trackingData
            )
        )
    }

    /**
     * Mirrors onPaymentCompleted, including the seconds-since-start timestamp and the
     * session-based approved flag.
     */
    private fun onReservationCompleted(state: PosModelState.ReservationCompleted, tracker: TrackingManager) {
        tracker.track(
            PaymentState.PaymentProcessed(
                reference = trackingData.posId,
                authorisationCode = state.merchantName,
                description = state.storeName,
                paymentSourceType = paymentSource.toPaymentSourceType(),
                amount = state.amount.toDouble(),
                approved = BaseApplication.getInstance().isSessionValid(),
                timestamp = (System.currentTimeMillis() - trackingData.paymentStartTime) / 1000,
                trackingData = trackingData
            )
        )
    }

    /**
     * Wraps any throwable as a GenericError one-shot alert; the screen state is left unchanged.
     */
    fun postError(error: Throwable) = alerts.setValue(PosSendState.GenericError(error))

    /**
     * Chooses an alert from the current source. An unusable card or any sending account gives
     * PosUnavailable, no source gives PosCancelled, and a usable card gives no alert at all.
     */
    fun postAlertForSource() {
        when (val selectedSource = paymentSource) {
            is PaymentSource.Card -> {
                if (selectedSource.isUnusable) {
                    alerts.setValue(PosSendState.PosUnavailable)
                }
            }
            is PaymentSource.SendingAccount -> alerts.setValue(PosSendState.PosUnavailable)
            null -> alerts.setValue(PosSendState.PosCancelled)
        }
    }

    /**
     * Only cards are accepted; any other source is ignored and leaves paymentSource unchanged.
     */
    fun selectPaymentSource(paymentSource: PaymentSource) {
        if (paymentSource is PaymentSource.Card) {
            this.paymentSource = paymentSource
            // If a payment or reservation is already on screen, it is re-emitted with the new card
            // and its status reset to New. This clears, for example, a CardDeclined status so the
            // user can try again. In other states only the field changes, and the next mapped
            // state picks it up.
            when (val currentState = state.value) {
                is PaymentSendState.PaymentCreated -> state.setValue(
                    currentState.copy(
                        paymentSource = paymentSource,
                        status = PaymentSendState.PaymentCreated.PaymentStatus.New
                    )
                )
                is PaymentSendState.ReservationCreated -> state.setValue(
                    currentState.copy(
                        paymentSource = paymentSource,
                        status = PaymentSendState.ReservationCreated.ReservationStatus.New
                    )
                )
                else -> {}
            }
        }
    }

    /**
     * Last step of the state pipeline, also used for nothing else in this class. Every input is
     * published, possibly adjusted on the way.
     */
    fun handleUiState(state: PaymentSendState) {
        var nextState = state
        when (state) {
            is PaymentSendState.CheckedIn -> {
                // Check-in uses VibratorUtils.vibrateError, while the two creation states use the
                // plain vibrate.
                vibrator?.let { VibratorUtils.vibrateError(it) }
            }
            is PaymentSendState.PaymentCreated -> {
                vibrator?.let { VibratorUtils.vibrate(it) }
                resetSignal.setValueOrClear()
                // Stamps the source chosen by now, so the published state matches paymentSource at
                // publish time.
                nextState = state.copy(paymentSource = paymentSource)
            }
            is PaymentSendState.ReservationCreated -> {
                vibrator?.let { VibratorUtils.vibrate(it) }
                resetSignal.setValueOrClear()
                nextState = state.copy(paymentSource = paymentSource)
            }
            is PaymentSendState.PaymentEnd, is PaymentSendState.PaymentFailure -> {
                // End and failure are terminal for this screen, so the model is released here,
                // before the state is published.
                posModel.dispose()
            }
            else -> {}
        }
        // Published for every input, including states that needed no adjustment.
        this.state.setValue(nextState)
    }

    /**
     * One-to-one translation between the model's and the UI's payment type enums. The when is
     * exhaustive, so a new PaymentType must be added here.
     */
    private fun mapPaymentType(paymentType: PaymentType): PaymentSendState.PaymentType2 =
        when (paymentType) {
            PaymentType.Mainframe -> PaymentSendState.PaymentType2.Mainframe
            PaymentType.IntrepidTwoStep -> PaymentSendState.PaymentType2.IntrepidTwoStep
            PaymentType.IntrepidTitanium -> PaymentSendState.PaymentType2.IntrepidTitanium
        }

    // Maps UI events to actions for the POS model
    private class PosEventActionMapper(val posConfirmViewModel: PosConfirmViewModel2) : Function<PosEvent, ObservableSource<out PosModelAction>> {

        /**
         * Returns zero or one action per event. Input is interpreted against the value last
         * written to state, so the same event accepts a payment, resends an accepted one, or
         * accepts a reservation depending on what is on screen.
         */
        override fun apply(t: PosEvent): ObservableSource<out PosModelAction>? = when (t) {
            is PosEvent.PosInputEntered -> {
                // PaymentCreated uses the source selected right now, while PaymentAccepted reuses
                // the cardId captured when that state was mapped, so a resend after
                // ReauthorizationRequired goes out with the same source id.
                when (val state = posConfirmViewModel.state.value) {
                    is PaymentSendState.PaymentCreated -> Observable.just(
                        PosModelAction.AcceptPayment(
                            paymentId = state.paymentId,
                            paymentSourceId = posConfirmViewModel.selectedCardId,
                            orderId = state.orderId,
                            requestId = state.requestId,
                            amount = state.amount,
                            currencyCode = state.currencyCode
                        )
                    )
                    is PaymentSendState.PaymentAccepted -> Observable.just(
                        PosModelAction.AcceptPayment(
                            paymentId = state.paymentId,
                            paymentSourceId = state.cardId,
                            orderId = state.orderId,
                            requestId = state.requestId,
                            amount = state.amount,
                            currencyCode = state.currencyCode
                        )
                    )
                    is PaymentSendState.ReservationCreated, is PaymentSendState.ReservationAccepted -> Observable.just(PosModelAction.AcceptReservation(posConfirmViewModel.selectedCardId))
                    else -> {
                        Timber.e(
                            IllegalStateException(
                                "Can't handle PosConfirmEvent.AcceptPayment in state=$state"
                            )
                        )
                        // Input that fits no state is logged and dropped by emitting nothing,
                        // which keeps the event stream alive.
                        Observable.empty()
                    }
                }
            }
            is PosEvent.PosConfirmed -> Observable.just(PosModelAction.Quit)
            is PosEvent.PosCancelRequested -> Observable.just(PosModelAction.CancelReauthorization)
        }
    }

    // Maps POS model states to UI states
    private class PosStateMapper(
        private val posConfirmViewModel: PosConfirmViewModel2
    ) : Function<PosModelState, ObservableSource<out PaymentSendState>> {
        /**
         * Every model state yields exactly one UI state, and LoadingShop resets the screen to
         * Idle. The created and accepted branches read paymentSource and selectedCardId from the
         * view model at mapping time, which runs on the main thread.
         */
        override fun apply(t: PosModelState): ObservableSource<out PaymentSendState>? = when (t) {
            is PosModelState.LoadingShop -> {
                Observable.just(PaymentSendState.Idle)
            }
            is PosModelState.CheckedIn -> Observable.just(
                PaymentSendState.CheckedIn(
                    merchantLogo = t.logo,
                    merchantName = t.merchantName,
                    storeName = t.storeName,
                    posName = t.posName,
                    alias = t.alias,
                    loyaltyMemberships = t.loyaltyMemberships.map { memberships ->
                        PaymentSendState.LoyaltyMembership2(
                            loyaltyCardId = memberships.loyaltyCardId,
                            loyaltyToken = memberships.loyaltyToken
                        )
                    }
                )
            )
            is PosModelState.PaymentCreated -> Observable.just(
                PaymentSendState.PaymentCreated(
                    paymentId = t.paymentId,
                    paymentType = posConfirmViewModel.mapPaymentType(t.paymentType),
                    amount = t.amount,
                    merchantLogo = t.logo,
                    merchantName = t.merchantName,
                    storeName = t.storeName,
                    posName = t.posName,
                    loyaltyMemberships = t.loyaltyMemberships.map { memberships ->
                        PaymentSendState.LoyaltyMembership2(
                            loyaltyCardId = memberships.loyaltyCardId,
                            loyaltyToken = memberships.loyaltyToken
                        )
                    },
                    paymentSource = posConfirmViewModel.paymentSource,
                    blacklistedCardIds = t.blacklistedCardIds,
                    orderId = t.orderId,
                    status = when (t.status) {
                        // Statuses map one-to-one by name; only InsufficientFunds carries the
                        // model's message across.
                        PosModelState.PaymentCreated.Status.New -> PaymentSendState.PaymentCreated.PaymentStatus.New
                        PosModelState.PaymentCreated.Status.AcceptPaymentFailed -> PaymentSendState.PaymentCreated.PaymentStatus.AcceptPaymentFailed
                        PosModelState.PaymentCreated.Status.CardNotAllowed -> PaymentSendState.PaymentCreated.PaymentStatus.CardNotAllowed
                        PosModelState.PaymentCreated.Status.CardDeclined -> PaymentSendState.PaymentCreated.PaymentStatus.CardDeclined
                        PosModelState.PaymentCreated.Status.CardExpired -> PaymentSendState.PaymentCreated.PaymentStatus.CardExpired
                        PosModelState.PaymentCreated.Status.CreditCardNotAllowed -> PaymentSendState.PaymentCreated.PaymentStatus.CreditCardNotAllowed
                        PosModelState.PaymentCreated.Status.DebitCardNotAllowed -> PaymentSendState.PaymentCreated.PaymentStatus.DebitCardNotAllowed
                        PosModelState.PaymentCreated.Status.CardBlockedOrInsufficientFunds -> PaymentSendState.PaymentCreated.PaymentStatus.CardBlockedOrInsufficientFunds
                        PosModelState.PaymentCreated.Status.UserDailyLimitExceeded -> PaymentSendState.PaymentCreated.PaymentStatus.UserDailyLimitExceeded
                        PosModelState.PaymentCreated.Status.UserYearlyLimitExceeded -> PaymentSendState.PaymentCreated.PaymentStatus.UserYearlyLimitExceeded
                        is PosModelState.PaymentCreated.Status.InsufficientFunds -> PaymentSendState.PaymentCreated.PaymentStatus.InsufficientFunds(
                            t.status.message
                        )
                        PosModelState.PaymentCreated.Status.LoginNeeded -> PaymentSendState.PaymentCreated.PaymentStatus.LoginNeeded
                        PosModelState.PaymentCreated.Status.UserBirthDateNotFound -> PaymentSendState.PaymentCreated.PaymentStatus.UserBirthDateNotFound
                        PosModelState.PaymentCreated.Status.UnknownPaymentSourceError -> PaymentSendState.PaymentCreated.PaymentStatus.UnknownPaymentSourceError
                    },
                    requestId = t.requestId,
                    currencyCode = t.currencyCode
                )
            )
            is PosModelState.ReservationCreated -> Observable.just(
                PaymentSendState.ReservationCreated(
                    amount = t.amount,
                    partialReservationAmount = t.partialReservationAmount,
                    isPartialReservation = t.isPartialReservation,
                    paymentSource = posConfirmViewModel.paymentSource,
                    merchantLogo = t.logo,
                    merchantName = t.merchantName,
                    storeName = t.storeName,
                    posName = t.posName,
                    orderId = t.orderId,
                    status = when (t.status) {
                        // Reservations have only two statuses, so a declined card here can only
                        // surface as CardNotAllowed.
                        PosModelState.ReservationCreated.Status.New -> PaymentSendState.ReservationCreated.ReservationStatus.New
                        PosModelState.ReservationCreated.Status.CardNotAllowed -> PaymentSendState.ReservationCreated.ReservationStatus.CardNotAllowed
                    }
                )
            )
            is PosModelState.PaymentAccepted -> Observable.just(
                PaymentSendState.PaymentAccepted(
                    paymentId = t.payment.paymentId,
                    cardId = posConfirmViewModel.selectedCardId,
                    orderId = t.payment.orderId,
                    status = when (t.status) {
                        // The accepted state keeps paymentId, orderId, requestId, amount and
                        // currency so a later input can rebuild AcceptPayment from it alone.
                        PosModelState.PaymentAccepted.Status.New -> PaymentSendState.PaymentAccepted.PaymentAcceptedStatus.New
                        PosModelState.PaymentAccepted.Status.ReauthorizationRequired -> PaymentSendState.PaymentAccepted.PaymentAcceptedStatus.ReauthorizationRequired
                        PosModelState.PaymentAccepted.Status.LoginRequired -> PaymentSendState.PaymentAccepted.PaymentAcceptedStatus.LoginRequired
                    },
                    amount = t.payment.amount,
                    requestId = t.payment.requestId,
                    currencyCode = t.payment.currencyCode
                )
            )
            is PosModelState.ReservationAccepted -> Observable.just(
                PaymentSendState.ReservationAccepted(status = when (t.status) {
                    PosModelState.ReservationAccepted.Status.New -> PaymentSendState.ReservationAccepted.ReservationAcceptedStatus.New
                    PosModelState.ReservationAccepted.Status.ReauthorizationRequired -> PaymentSendState.ReservationAccepted.ReservationAcceptedStatus.ReauthorizationRequired
                })
            )
            is PosModelState.PaymentCompleted -> Observable.just(
                PaymentSendState.PaymentCompleted(
                    paymentId = t.paymentId,
                    paymentType = posConfirmViewModel.mapPaymentType(t.paymentType),
                    amount = t.amount,
                    merchantLogo = t.logo,
                    merchantName = t.merchantName,
                    storeName = t.storeName,
                    posName = t.posName,
                    date = t.date,
                    orderId = t.orderId,
                    cardNumber = t.maskedCardNumber,
                    cardType = t.cardType,
                    isAccountToAccount = t.isAccountToAccount,
                    loyaltyMemberships = t.loyaltyMemberships.map { memberships ->
                        PaymentSendState.LoyaltyMembership2(
                            loyaltyCardId = memberships.loyaltyCardId,
                            loyaltyToken = memberships.loyaltyToken
                        )
                    }
                )
            )
            is PosModelState.ReservationCompleted -> Observable.just(
                PaymentSendState.ReservationCompleted(
                    reservationId = t.reservationId,
                    amount = t.amount,
                    merchantLogo = t.logo,
                    merchantName = t.merchantName,
                    storeName = t.storeName,
                    posName = t.posName,
                    date = t.date,
                    orderId = t.orderId,
                    isPartialReservation = t.isPartialReservation
                )
            )
            is PosModelState.End -> {
                // End wraps an optional completed payment and an optional completed reservation.
                // Each is rebuilt field by field like the standalone completed states, and a null
                // input stays null.
                Observable.just(
                    PaymentSendState.PaymentEnd(
                        paymentCompleted = t.paymentCompleted?.let { paymentCompleted ->
                            PaymentSendState.PaymentCompleted(
                                paymentId = paymentCompleted.paymentId,
                                paymentType = posConfirmViewModel.mapPaymentType(paymentCompleted.paymentType),
                                amount = paymentCompleted.amount,
                                merchantLogo = paymentCompleted.logo,
                                merchantName = paymentCompleted.merchantName,
                                storeName = paymentCompleted.storeName,
                                posName = paymentCompleted.posName,
                                date = paymentCompleted.date,
                                orderId = paymentCompleted.orderId,
                                cardNumber = paymentCompleted.maskedCardNumber,
                                cardType = paymentCompleted.cardType,
                                isAccountToAccount = paymentCompleted.isAccountToAccount,
                                loyaltyMemberships = paymentCompleted.loyaltyMemberships.map {
                                    // Loyalty memberships are copied into the UI type with the
                                    // same two fields, as in the other branches.
                                    PaymentSendState.LoyaltyMembership2(
                                        loyaltyCardId = it.loyaltyCardId,
                                        loyaltyToken = it.loyaltyToken
                                    )
                                }
                            )
                        },
                        reservationCompleted = t.reservationCompleted?.let { reservationCompleted ->
                            PaymentSendState.ReservationCompleted(
                                reservationId = reservationCompleted.reservationId,
                                amount = reservationCompleted.amount,
                                merchantLogo = reservationCompleted.logo,
                                merchantName = reservationCompleted.merchantName,
                                storeName = reservationCompleted.storeName,
                                posName = reservationCompleted.posName,
                                date = reservationCompleted.date,
                                orderId = reservationCompleted.orderId,
                                isPartialReservation = reservationCompleted.isPartialReservation
                            )
                        },
                        isPaymentCanceled = t.isPaymentCanceled
                    )
                )
            }
            is PosModelState.Failure -> {
                // Failure reasons map one-to-one by name. Unlike mapFailureReason,
                // PaymentCompleted stays PaymentCompleted here. PinlessPaymentError and
                // NoStoreAccountRegistered carry their message along.
                val failureReason = when (t.reason) {
                    PosModelState.Failure.Reason.Unknown -> PaymentSendState.PaymentFailure.FailureReason.UnknownError
                    PosModelState.Failure.Reason.CountryValidationFailed -> PaymentSendState.PaymentFailure.FailureReason.CountryValidationFailed
                    PosModelState.Failure.Reason.UnknownPos -> PaymentSendState.PaymentFailure.FailureReason.UnknownPos
                    PosModelState.Failure.Reason.AnotherPaymentInProgress -> PaymentSendState.PaymentFailure.FailureReason.AnotherPaymentInProgress
                    PosModelState.Failure.Reason.OtherDeviceCheckedIn -> PaymentSendState.PaymentFailure.FailureReason.OtherDeviceCheckedIn
                    PosModelState.Failure.Reason.CancelPaymentCompleted -> PaymentSendState.PaymentFailure.FailureReason.CancelPaymentCompleted
                    PosModelState.Failure.Reason.PaymentCompleted -> PaymentSendState.PaymentFailure.FailureReason.PaymentCompleted
                    PosModelState.Failure.Reason.PaymentCancelledByPos -> PaymentSendState.PaymentFailure.FailureReason.PaymentCancelledByPos
                    PosModelState.Failure.Reason.AcceptPaymentDeclined -> PaymentSendState.PaymentFailure.FailureReason.AcceptPaymentDeclined
                    PosModelState.Failure.Reason.SenderDailyLimitExceeded -> PaymentSendState.PaymentFailure.FailureReason.SenderDailyLimitExceeded
                    PosModelState.Failure.Reason.SenderYearlyLimitExceeded -> PaymentSendState.PaymentFailure.FailureReason.SenderYearlyLimitExceeded
                    PosModelState.Failure.Reason.PaymentAmountLimitExceeded -> PaymentSendState.PaymentFailure.FailureReason.PaymentAmountLimitExceeded
                    PosModelState.Failure.Reason.CancelPaymentFailed -> PaymentSendState.PaymentFailure.FailureReason.CancelPaymentFailed
                    PosModelState.Failure.Reason.PaymentAlreadyAccepted -> PaymentSendState.PaymentFailure.FailureReason.PaymentAlreadyAccepted
                    PosModelState.Failure.Reason.ReservationError -> PaymentSendState.PaymentFailure.FailureReason.ReservationError
                    PosModelState.Failure.Reason.TerminalError -> PaymentSendState.PaymentFailure.FailureReason.TerminalError
                    PosModelState.Failure.Reason.TerminalNotWorking -> PaymentSendState.PaymentFailure.FailureReason.TerminalNotWorking
                    PosModelState.Failure.Reason.TerminalDisconnected -> PaymentSendState.PaymentFailure.FailureReason.TerminalDisconnected
                    PosModelState.Failure.Reason.WebSocketConnectionError -> PaymentSendState.PaymentFailure.FailureReason.WebSocketConnectionError
                    is PosModelState.Failure.Reason.PinlessPaymentError -> PaymentSendState.PaymentFailure.FailureReason.PinlessPaymentError(
                        t.reason.message
                    )
                    is PosModelState.Failure.Reason.NoStoreAccountRegistered -> PaymentSendState.PaymentFailure.FailureReason.NoStoreAccountRegistered(
                        t.reason.message
                    )
                    PosModelState.Failure.Reason.PaymentCancelledByIntegrator -> PaymentSendState.PaymentFailure.FailureReason.PaymentCancelledByIntegrator
                    PosModelState.Failure.Reason.CancelledByMobilePayDueToAgeRestrictions -> PaymentSendState.PaymentFailure.FailureReason.CancelledByMobilePayDueToAgeRestrictions
                    PosModelState.Failure.Reason.LoadingShopTimeout -> PaymentSendState.PaymentFailure.FailureReason.LoadingShopTimeout
                    PosModelState.Failure.Reason.PaymentRequiredBeforeCheckin ->  PaymentSendState.PaymentFailure.FailureReason.PaymentRequiredBeforeCheckin
                }
                // Every failure is logged as an error with the full state text before it is
                // emitted; handleUiState then disposes the model.
                Timber.e(Exception("PosModelState.Failure: $t"))
                Observable.just(PaymentSendState.PaymentFailure(failureReason))
            }
        }
    }
}
