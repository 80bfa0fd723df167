/*
 * Runs the confirm step of an online payment. Each action (accept, reject, status fetch, redirect
 * fetch, receipt fetch) launches a repository flow in viewModelScope. Every emitted state is
 * stored in a private LiveData and then passed to a matching handler. Handlers turn states into
 * one-shot events for the screen, into closeHandler reports, or into further calls:
 * AuthorizationIsFinished triggers a status fetch, and completed states go through
 * onPaymentConfirmed to a redirect event or a receipt fetch. The five private state holders all
 * feed mediator, which recomputes one busy flag from their latest values. paymentSource must hold
 * a source with an id before onAcceptPayment.
 */
package dk.lorbelio.p2p.feature.online.payment.confirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReasonEmitter
import dk.lorbelio.p2p.feature.online.payment.repository.AcceptPaymentState
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentReceiptState
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRedirectResult
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepository
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentStatus
import dk.lorbelio.p2p.feature.online.payment.repository.RejectOnlinePaymentResult
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import events.ConfirmAction
import events.ConfirmEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber
import tracking.OnlinePaymentTracker
import util.exhaustive

/**
 * paymentData.paymentId is used by every repository call, and requestId by all except the redirect
 * fetch. flowType.isSingleDevice decides whether redirect URLs are passed on or replaced by null.
 */
class OnlinePaymentConfirmViewModel(
    val paymentData: OnlinePaymentData,
    val closeHandler: CloseReasonEmitter,
    val flowType: OnlinePaymentActivity.FlowType,
    private val onlinePaymentRepository: OnlinePaymentRepository,
    private val tracker: OnlinePaymentTracker
) : BaseViewModel() {

    /**
     * Set only by onPaymentConfirmed, to whatever value it receives; every caller shown passes a
     * redirect URL, which may be null.
     */
    var confirmationId: String? = null
        private set

    /**
     * Holds the result of isProcessing. Being a MediatorLiveData, it only observes its sources,
     * and so only recomputes, while it has an active observer itself.
     */
    val mediator = MediatorLiveData<Boolean>()
    /**
     * Starts false and is set to true only in onPaymentConfirmed; nothing in this class sets it
     * back.
     */
    val loading = NonNullLiveData<Boolean>(false)

    /**
     * Never set inside this class. onAcceptPayment reads it, and onPaymentConfirmed reads it for
     * tracking.
     */
    val paymentSource = MutableLiveData<PaymentSource>()
    val receiptResult = MutableLiveData<OnlinePaymentReceiptState.Success>()
    /**
     * Carries the payment data together with the 3-D Secure URL; both the accept flow and the
     * status fetch raise it.
     */
    val threeDSecureRequest = SingleLiveEvent<Pair<OnlinePaymentData, String>>()
    val finishedEvent = SingleLiveEvent<Unit?>()
    val redirectUrlEvent = SingleLiveEvent<String>()
    val timedOutEvent = SingleLiveEvent<Unit?>()
    val retryEvent = SingleLiveEvent<Unit?>()
    val genericErrorEvent = SingleLiveEvent<ServiceError>()
    val paymentErrorEvent = SingleLiveEvent<ServiceError>()
    val differentCardErrorEvent = SingleLiveEvent<ServiceError>()
    val webPaymentsDisabledEvent = SingleLiveEvent<ServiceError>()
    val rejectedEvent = SingleLiveEvent<Unit?>()
    val fetchErrorEvent = SingleLiveEvent<ServiceError>()

    /**
     * Each holder keeps the latest state of one repository flow so isProcessing can read them
     * together; confirmState holds the reject results.
     */
    private val acceptState = MutableLiveData<AcceptPaymentState>()
    private val confirmState = MutableLiveData<RejectOnlinePaymentResult>()
    private val receiptState = MutableLiveData<OnlinePaymentReceiptState>()
    private val redirectState = MutableLiveData<OnlinePaymentRedirectResult>()
    private val paymentStatus = MutableLiveData<OnlinePaymentStatus>()

    init {
        // Idle is not one of the busy states, so when mediator first observes the sources, with
        // all other holders still null, the flag comes out false.
        acceptState.value = AcceptPaymentState.Idle
        observeSources(
            acceptState,
            confirmState,
            receiptState,
            redirectState,
            paymentStatus
        )
    }

    private fun observeSources(vararg sources: LiveData<*>) {
        sources.forEach { source ->
            mediator.addSource(source) {
                // Every source runs the same full recomputation, so the flag depends only on the
                // current values, not on which source changed.
                mediator.value = isProcessing()
            }
        }
    }

    /**
     * Because && binds tighter than ||, the "receiptState is null" condition qualifies only
     * Redirect.Completed; every other alternative counts as processing on its own.
     */
    private fun isProcessing(): Boolean {
        // Example: acceptState Redirect.Completed with receiptState null gives true; once the
        // receipt fetch stores Success, that term turns false and, with no other match, the flag
        // becomes false. A receipt Loading value gives true on its own.
        return confirmState.value is RejectOnlinePaymentResult.Cancelled
                || confirmState.value is RejectOnlinePaymentResult.Success

                || acceptState.value is AcceptPaymentState.Finished
                || acceptState.value is AcceptPaymentState.Failure.HighRiskAction
                || acceptState.value is AcceptPaymentState.Redirect.Completed
                && receiptState.value == null

                || receiptState.value is OnlinePaymentReceiptState.Loading

                || redirectState.value is OnlinePaymentRedirectResult.Cancelled

                || paymentStatus.value is OnlinePaymentStatus.Loading
    }

    private fun handleAcceptResult(result: AcceptPaymentState) {
        // FraudSuspected and GenericPaymentError both raise paymentErrorEvent, and Generic and
        // CheckoutAddressIsMissing both raise genericErrorEvent, so the screen cannot tell those
        // pairs apart by event. RequestExpired here raises retryEvent.
        when (result) {
            is AcceptPaymentState.Idle -> {
                // Ignore. Initial state
            }
            is AcceptPaymentState.Failure.AuthorizationIsFinished -> {
                // acceptState keeps AuthorizationIsFinished after this call, and
                // handleRedirectResult relies on that. A Completed status leads back into
                // onPaymentConfirmed.
                onGetPaymentStatus()
            }
            is AcceptPaymentState.Redirect.Completed -> onPaymentConfirmed(result.redirectUrl)
            is AcceptPaymentState.Redirect.ThreeDSecureRequired ->
                threeDSecureRequest.setValueOrClear(Pair(paymentData, result.threeDSecureUrl))
            is AcceptPaymentState.Finished -> {
                // Ignore, still processing
            }
            is AcceptPaymentState.Failure.HighRiskAction -> finishedEvent.setValueOrClear()
            is AcceptPaymentState.Failure.PollingTimedOut -> fetchErrorEvent.setValueOrClear(result.serviceError)
            is AcceptPaymentState.Failure.AuthorizationInProgress -> rejectedEvent.setValueOrClear()
            is AcceptPaymentState.Failure.RequestExpired -> retryEvent.setValueOrClear()
            is AcceptPaymentState.Failure.Generic -> genericErrorEvent.setValueOrClear(result.serviceError)
            is AcceptPaymentState.Failure.FraudSuspected ->
                paymentErrorEvent.setValueOrClear(result.serviceError)
            is AcceptPaymentState.Failure.GenericPaymentError ->
                paymentErrorEvent.setValueOrClear(result.serviceError)
            is AcceptPaymentState.Failure.WebPaymentsDisabledForCard ->
                webPaymentsDisabledEvent.setValueOrClear(result.serviceError)
            is AcceptPaymentState.Failure.TryAgainWithDifferentCard ->
                differentCardErrorEvent.setValueOrClear(result.serviceError)
            is AcceptPaymentState.Failure.ThreeDSecureTimedOut -> timedOutEvent.setValueOrClear()
            is AcceptPaymentState.Failure.CheckoutAddressIsMissing -> {
                // This failure alone is logged as a warning before its event is raised.
                Timber.w("Checkout address was not selected in checkout payment!!!")
                genericErrorEvent.setValueOrClear(result.serviceError)
            }
        }.exhaustive
    }

    /**
     * Loading and Pending raise nothing. Loading still counts as busy through paymentStatus, but
     * Pending does not, so a Pending result leaves the flag false unless another state keeps it
     * true. Unlike the accept flow, RequestExpired here raises timedOutEvent.
     */
    private fun handlePaymentStatus(status: OnlinePaymentStatus) {
        when (status) {
            is OnlinePaymentStatus.Loading -> {
                // Ignore
            }
            is OnlinePaymentStatus.Success.Completed -> onPaymentConfirmed(status.redirectUrl)
            is OnlinePaymentStatus.Success.Pending -> {
                // Ignore
            }

            is OnlinePaymentStatus.Success.ThreeDSecureRequired -> {
                // This is the same request the accept flow sends for ThreeDSecureRequired, so the
                // screen handles 3-D Secure the same way whichever path found it.
                threeDSecureRequest.setValueOrClear(Pair(paymentData, status.threeDSecureUrl))
            }

            is OnlinePaymentStatus.Error.RequestExpired,
            is OnlinePaymentStatus.Error.ThreeDSecureTimedOut -> timedOutEvent.setValueOrClear()

            is OnlinePaymentStatus.Error.Generic -> genericErrorEvent.setValueOrClear(status.serviceError)
            is OnlinePaymentStatus.Error.GenericPaymentError -> paymentErrorEvent.setValueOrClear(status.serviceError)
            is OnlinePaymentStatus.Error.FraudSuspected -> paymentErrorEvent.setValueOrClear(status.serviceError)
            is OnlinePaymentStatus.Error.TryAgainWithDifferentCard ->
                differentCardErrorEvent.setValueOrClear(status.serviceError)
            is OnlinePaymentStatus.Error.WebPaymentsDisabledForCard ->
                webPaymentsDisabledEvent.setValueOrClear(status.serviceError)
        }.exhaustive
    }

    private fun handleReceiptResult(result: OnlinePaymentReceiptState) {
        when (result) {
            is OnlinePaymentReceiptState.Loading -> {
                // Ignore
            }

            is OnlinePaymentReceiptState.Success -> {
                // Only Success is kept for the screen. A failure goes to closeHandler with
                // FAILED_TO_LOAD_RECEIPT instead of raising an event.
                receiptResult.value = result
            }

            is OnlinePaymentReceiptState.Failure.Generic -> {
                closeHandler.reportUnhandledError(
                    serviceError = result.serviceError,
                    cause = CloseReason.UnhandledError.ErrorCause.FAILED_TO_LOAD_RECEIPT
                )
            }
        }.exhaustive
    }

    private fun handleRedirectResult(result: OnlinePaymentRedirectResult) {
        when (result) {
            // Cancelled counts as busy in isProcessing, so the flag stays true until a later
            // redirect result replaces it.
            OnlinePaymentRedirectResult.Cancelled -> {
                // Ignore - waiting for result
            }
            is OnlinePaymentRedirectResult.Success -> {
                // The redirect result itself does not choose the outcome; acceptState.value does.
                // A finished authorization continues as a confirmed payment, and an expired
                // request is reported to closeHandler.
                when (acceptState.value) {
                    is AcceptPaymentState.Failure.AuthorizationIsFinished -> {
                        onPaymentConfirmed(result.redirectUrl)
                    }
                    is AcceptPaymentState.Failure.RequestExpired -> {
                        // Only the single-device flow passes the URL on; otherwise the report
                        // carries null.
                        closeHandler.reportPaymentExpiredOnSwipe(
                            if (flowType.isSingleDevice) result.redirectUrl else null
                        )
                    }
                    else -> {
                        // Any other accept state, including Idle after resetAcceptState, ends here
                        // as a generic error.
                        val e = IllegalStateException(
                            "Redirect Url should only be fetched when accept is in states " +
                                    "AuthorizationIsFinished or RequestExpired"
                        )
                        Timber.d(e)
                        genericErrorEvent.setValueOrClear(e.toServiceError())
                    }
                }
            }
            is OnlinePaymentRedirectResult.Error.Generic -> {
                closeHandler.reportUnhandledError(
                    serviceError = result.serviceError,
                    cause = CloseReason.UnhandledError.ErrorCause.UNSPECIFIED
                )
            }
        }.exhaustive
    }

    private fun handleRejectResult(result: RejectOnlinePaymentResult) {
        when (result) {
            is RejectOnlinePaymentResult.Cancelled -> {
                // Wait for result
            }
            is RejectOnlinePaymentResult.Success -> {
                // The rejection is posted on the default EventBus before it is reported to
                // closeHandler. The URL is passed only for single-device flows.
                EventBus.getDefault().post(ConfirmEvent(null, ConfirmAction.REJECTED))
                closeHandler.reportUserReject(if (flowType.isSingleDevice) result.redirectUrl else null)
            }
            is RejectOnlinePaymentResult.Error.Generic -> genericErrorEvent.setValueOrClear(result.serviceError)
            // Raises the same rejectedEvent that the accept flow uses for AuthorizationInProgress.
            RejectOnlinePaymentResult.Error.Finished -> rejectedEvent.setValueOrClear()
        }.exhaustive
    }

    private fun onPaymentConfirmed(confirmationId: String?) {
        this.confirmationId = confirmationId

        // The confirmation is announced and loading is set to true before the next step is chosen.
        EventBus.getDefault().post(ConfirmEvent(null, ConfirmAction.CONFIRMED))
        loading.value = true
        // Tracking is skipped without notice when no payment source is set.
        paymentSource.value?.let { tracker.trackAcceptComplete(it) }

        // Example: a single-device flow with a non-null URL emits redirectUrlEvent and fetches no
        // receipt. A multi-device flow, or a null URL, fetches the receipt instead, and its
        // Loading state keeps mediator true.
        if (flowType.isSingleDevice && confirmationId != null) {
            redirectUrlEvent.setValueOrClear(confirmationId)
        } else {
            onGetReceipt()
        }
    }

    private fun onGetReceipt() {
        // Each call launches a new collector and nothing cancels an earlier one, so repeated calls
        // each write into receiptState.
        viewModelScope.launch {
            onlinePaymentRepository.getOnlinePaymentSession(paymentData.paymentId, paymentData.requestId).collect {
                // The state is stored before the handler runs, so mediator already reflects it
                // when the handler raises events.
                receiptState.value = it
                handleReceiptResult(it)
            }
        }
    }

    /**
     * Each result is stored in confirmState, where Cancelled and Success keep the busy flag true.
     */
    fun onRejectPayment() {
        viewModelScope.launch {
            onlinePaymentRepository.getOnlinePaymentReceipt(paymentData.paymentId, paymentData.requestId).collect {
                confirmState.value = it
                handleRejectResult(it)
            }
        }
    }

    /**
     * Returning to Idle makes isProcessing stop counting Finished, HighRiskAction or
     * Redirect.Completed as in progress.
     */
    fun resetAcceptState() {
        acceptState.value = AcceptPaymentState.Idle
    }

    fun onAcceptPayment() {
        val source = paymentSource.value
        // A missing source, or one with a null id, ends here with a generic error; nothing is
        // tracked or sent.
        if (source?.id == null) {
            val e = IllegalStateException("paymentSource must be selected when accepting payment")
            Timber.d(e)
            genericErrorEvent.setValueOrClear(e.toServiceError())
            return
        }

        // Tracking starts before the request, so a start is recorded even if the flow later fails.
        tracker.trackAcceptStart(source)

        viewModelScope.launch {
            onlinePaymentRepository
                .acceptPayment(paymentData.paymentId, paymentData.requestId, source.id)
                .collect {
                    // The accept state is stored before it is handled, so both isProcessing and
                    // handleRedirectResult see the latest accept state.
                    acceptState.value = it
                    handleAcceptResult(it)
                }
        }
    }

    /**
     * Called by the screen and also by handleAcceptResult when authorization is already finished.
     */
    fun onGetPaymentStatus() {
        viewModelScope.launch {
            onlinePaymentRepository.getOnlinePaymentStatus(paymentData.paymentId, paymentData.requestId).collect {
                paymentStatus.value = it
                handlePaymentStatus(it)
            }
        }
    }

    /**
     * Success is handled only when acceptState is AuthorizationIsFinished or RequestExpired; in
     * any other accept state it becomes a generic error.
     */
    fun onGetRedirectUrl() {
        viewModelScope.launch {
            onlinePaymentRepository.getOnlinePaymentRedirect(paymentData.paymentId).collect {
                redirectState.value = it
                handleRedirectResult(it)
            }
        }
    }
}
