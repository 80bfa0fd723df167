/*
 * Drives the start of an online payment. It either creates a payment request by following the
 * payment status, or, given a request id, goes straight to loading the payment details. Repository
 * flows are collected in viewModelScope, and an apply method maps each emitted state to a
 * single-shot UI event or a report on the close-reason emitter. The request id and loaded details
 * are shared state: the loading path writes them, and the emitter, the reject action and
 * re-enabling online read them. Those two public actions report an unhandled error if no request
 * id has been stored by then.
 */
package dk.lorbelio.p2p.feature.online.payment.start

import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import events.ConfirmAction
import events.ConfirmEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReasonEmitter
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentRepository
import dk.lorbelio.p2p.feature.online.payment.repository.PaymentDetailsState
import dk.lorbelio.p2p.feature.online.payment.repository.PaymentStatusState
import dk.lorbelio.p2p.feature.online.payment.repository.RejectOnlinePaymentResult
import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails
import dk.lorbelio.p2p.feature.online.user.repository.OnlineUserRepository
import dk.lorbelio.p2p.feature.online.user.repository.UpdateOnlineShoppingResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.launch
import timber.log.Timber

class OnlinePaymentStartViewModel(
    requestId: String?,
    val paymentId: String,
    private val onClosePaymentFlow: SingleLiveEvent<CloseReason>,
    private val onlinePaymentRepository: OnlinePaymentRepository,
    private val onlineUserRepository: OnlineUserRepository
) : BaseViewModel() {
    /**
     * Starts null even when a request id is passed in, because inside init the constructor
     * parameter of the same name shadows it. Only loadPaymentDetails assigns it, so it is set once
     * a details load has begun.
     */
    private var requestId: String? = null
    /**
     * Stays null until a details success arrives, so the emitter's lambda yields null for any
     * report made before then.
     */
    private var paymentDetails: OnlinePaymentDetails? = null

    val loadedPaymentData = SingleLiveEvent<OnlinePaymentData>()
    val cachedPaymentData = SingleLiveEvent<OnlinePaymentData>()

    val detailsMissingEvent = SingleLiveEvent<Unit?>()
    val unavailableEvent = SingleLiveEvent<Unit?>()
    val failureEvent = SingleLiveEvent<Unit?>()
    val timeoutEvent = SingleLiveEvent<Unit?>()
    val closeEvent = SingleLiveEvent<Unit?>()

    /**
     * The lambdas read requestId and paymentDetails at call time, so each report sees the latest
     * values, not those at construction. It is declared before init, so it is already built when
     * init starts a load.
     */
    val closeReasonHandler = CloseReasonEmitter(
        onClosePaymentFlow, paymentId, { this.requestId }, { paymentDetails }
    )

    init {
        // Here requestId is the constructor parameter, not the property. Passing null follows the
        // status flow first, while passing an id skips request creation.
        if (requestId == null) {
            // creating request id
            createPaymentRequest()
        } else {
            // request id already known, loading payment details
            loadPaymentDetails(requestId)
        }
    }

    private fun createPaymentRequest() {
        viewModelScope.launch {
            // Every emitted status is handled, not just the first. Pending is ignored, and each
            // other state ends in a details load, a UI event or a close report.
            onlinePaymentRepository.getPaymentStatus(paymentId).collect { applyPaymentState(it) }
        }
    }

    private fun applyPaymentState(state: PaymentStatusState) {
        when (state) {
            is PaymentStatusState.Pending -> {
                // waiting for success/failure result
            }
            is PaymentStatusState.Success -> {
                // Example: with no id at construction, Pending is skipped. Then Success with
                // request id r1 stores r1 and starts collecting details, and a later classic
                // success emits OnlinePaymentData(paymentId, r1, details) on loadedPaymentData.
                loadPaymentDetails(state.requestId)
            }
            is PaymentStatusState.Failure.Generic -> {
                closeReasonHandler.reportUnhandledError(
                    state.serviceError, CloseReason.UnhandledError.ErrorCause.FAILED_TO_CREATE_PAYMENT
                )
            }
            is PaymentStatusState.Failure.PaymentExpired -> {
                closeReasonHandler.reportPaymentExpired()
            }
            is PaymentStatusState.Failure.RequestedThrice -> {
                closeReasonHandler.reportUnhandledError(
                    state.serviceError, CloseReason.UnhandledError.ErrorCause.PAYMENT_REQUESTED_TOO_MANY_TIMES
                )
            }
            is PaymentStatusState.Failure.AuthorizationInProgress -> {
                // The authorization states reuse the events of the details path, so the UI reacts
                // the same way whichever flow reported them.
                unavailableEvent.setValueOrClear()
            }
            is PaymentStatusState.Failure.AuthorizationIsFinished -> {
                failureEvent.setValueOrClear()
            }
        }
    }

    /**
     * The ids are passed in rather than read from fields, so each emitted OnlinePaymentData
     * carries the ids this collection was started with.
     */
    private fun applyPaymentDetails(paymentId: String, requestId: String, state: PaymentDetailsState) {
        when (state) {
            is PaymentDetailsState.Loading -> {}
            is PaymentDetailsState.Success.ClassicPaymentSuccess -> {
                // The details are kept for the close-reason emitter, for a classic payment as for a
                // checkout one.
                paymentDetails = state.paymentDetails
                loadedPaymentData.setValueOrClear(OnlinePaymentData(paymentId, requestId, state.paymentDetails))
            }
            is PaymentDetailsState.Success.CheckoutPaymentSuccess -> {
                paymentDetails = state.paymentDetails
                // Checkout details go to their own event, so observers can tell them apart from
                // classic ones.
                cachedPaymentData.setValueOrClear(OnlinePaymentData(paymentId, requestId, state.paymentDetails))
            }
            is PaymentDetailsState.Failure.OnlineNotActivated -> {
                // A later successful onEnableOnline reloads details for the stored request id,
                // which gives this state a way to continue.
                detailsMissingEvent.setValueOrClear()
            }
            is PaymentDetailsState.Failure.AuthorizationInProgress -> {
                unavailableEvent.setValueOrClear()
            }
            is PaymentDetailsState.Failure.AuthorizationIsFinished -> {
                failureEvent.setValueOrClear()
            }
            is PaymentDetailsState.Failure.PaymentExpired -> {
                timeoutEvent.setValueOrClear()
            }
            is PaymentDetailsState.Failure.OutdatedApp -> {
                // The UI close event fires before the outdated-app report reaches the emitter.
                closeEvent.setValueOrClear()
                closeReasonHandler.reportOutdatedApp()
            }
            is PaymentDetailsState.Failure.Generic -> {
                closeReasonHandler.reportUnhandledError(
                    state.serviceError, CloseReason.UnhandledError.ErrorCause.FAILED_TO_LOAD_DETAILS
                )
            }
        }
    }

    /**
     * Cancelled is ignored and leaves the flow open.
     */
    private fun applyRejectResult(result: RejectOnlinePaymentResult) {
        when (result) {
            is RejectOnlinePaymentResult.Cancelled -> {}
            is RejectOnlinePaymentResult.Success -> {
                // Broadcast the rejection before closing the flow
                EventBus.getDefault().post(ConfirmEvent(null, ConfirmAction.REJECTED))
                closeReasonHandler.reportUserReject(result.redirectUrl)
            }
            is RejectOnlinePaymentResult.Error.Generic -> {
                // Like the user-state failure, this passes only the service error, with no
                // ErrorCause.
                closeReasonHandler.reportUnhandledError(result.serviceError)
            }
            // Finished is matched as a single object rather than by type, and is shown as
            // unavailable instead of closing the flow.
            RejectOnlinePaymentResult.Error.Finished -> {
                unavailableEvent.setValueOrClear()
            }
        }
    }

    private fun applyUserState(state: UpdateOnlineShoppingResult) {
        when (state) {
            is UpdateOnlineShoppingResult.Loading -> {
                // no handling
            }
            is UpdateOnlineShoppingResult.Success -> {
                // A requestId exists only if an earlier load stored one. Without it, the missing
                // id is turned into a service error and reported, so the flow ends in a close
                // report instead of a details load.
                requestId?.let { loadPaymentDetails(it) } ?: run {
                    val exception = IllegalStateException("RequestId must be present when loading payment details")
                    Timber.d(exception)
                    closeReasonHandler.reportUnhandledError(exception.toServiceError())
                }
            }
            is UpdateOnlineShoppingResult.Failure.Generic -> {
                closeReasonHandler.reportUnhandledError(state.serviceError)
            }
        }
    }

    /**
     * Stores the id before launching, so reject and the emitter can use it while details are still
     * loading. Each call starts a further collection, and earlier collections are not cancelled
     * here.
     */
    private fun loadPaymentDetails(requestId: String) {
        this.requestId = requestId
        viewModelScope.launch {
            onlinePaymentRepository.getOnlinePaymentData(paymentId).collect {
                applyPaymentDetails(paymentId, requestId, it)
            }
        }
    }

    /**
     * Each call starts a new user-status collection, and only its Success continues to reloading
     * details.
     */
    fun onEnableOnline() {
        viewModelScope.launch {
            onlineUserRepository.getOnlineUserStatus(true).collect { applyUserState(it) }
        }
    }

    fun onRejectOnlinePayment() {
        // The lambda parameter shadows the property, so the value captured when this is called is
        // used for the whole collection.
        requestId?.let { requestId ->
            viewModelScope.launch {
                onlinePaymentRepository.getOnlinePaymentReceipt(paymentId, requestId).collect { applyRejectResult(it) }
            }
        } ?: run {
            // Same report as in applyUserState. It happens, for example, when reject is pressed
            // while the payment request is still pending and no id has been stored.
            val exception = IllegalStateException("RequestId must be present when loading payment details")
            Timber.d(exception)
            closeReasonHandler.reportUnhandledError(exception.toServiceError())
        }
    }
}
