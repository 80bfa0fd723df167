/*
 * Turns the view's closing paths into CloseReason events and pushes each one into a shared
 * SingleLiveEvent. The payment id is fixed at construction. The request id and payment details are
 * pulled from the two getters on every report call, so each event holds the values current at that
 * call. Each report method builds exactly one CloseReason subtype and hands it to setValueOrClear.
 * The emitter keeps no state of its own, so calling several report methods posts several events,
 * and nothing stops a second report after the first.
 */
package dk.lorbelio.p2p.feature.online.payment.closereason

import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails
import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Produces Close Reason events.
 * The primary constructor takes getters instead of values, so the request id and
 * payment details are read when an event is reported rather than on instantiation
 * (e.g. Payment Request Details that only exist after loading the payment).
 */
class CloseReasonEmitter(
        private val onCloseFlow: SingleLiveEvent<CloseReason>,
        private val paymentId: String,
        private val getRequestId: () -> String?,
        private val getPaymentDetails: () -> OnlinePaymentDetails?
) {

    /**
     * Reads the request id and payment details from [paymentData] each time an event is reported.
     */
    constructor(
            onCloseFlow: SingleLiveEvent<CloseReason>,
            paymentData: OnlinePaymentData
    ) : this(onCloseFlow, paymentData.paymentId, { paymentData.requestId }, { paymentData.paymentDetails })

    /**
     * The redirect URL is passed through unchanged, and null is accepted.
     */
    fun reportSuccess(redirectUrl: String?) {
        // Both getters run while the event's arguments are built, before setValueOrClear is
        // called. For example, if the request id becomes known after loading, a later call carries
        // it, while an earlier call carried null.
        onCloseFlow.setValueOrClear(
                CloseReason.Success(
                        paymentId = paymentId,
                        requestId = getRequestId(),
                        paymentDetails = getPaymentDetails(),
                        redirectUrl = redirectUrl
                )
        )
    }

    /**
     * Takes no redirect URL because UserCancel has no such field.
     */
    fun reportUserCancel() {
        onCloseFlow.setValueOrClear(
                CloseReason.UserCancel(
                        paymentId = paymentId,
                        requestId = getRequestId(),
                        paymentDetails = getPaymentDetails()
                )
        )
    }

    fun reportOutdatedApp() {
        onCloseFlow.setValueOrClear(
                CloseReason.OutdatedApp(
                        paymentId = paymentId,
                        requestId = getRequestId(),
                        paymentDetails = getPaymentDetails()
                )
        )
    }

    /**
     * Like reportSuccess, this forwards the nullable redirect URL into the event.
     */
    fun reportUserReject(redirectUrl: String?) {
        onCloseFlow.setValueOrClear(
                CloseReason.UserReject(
                        paymentId = paymentId,
                        requestId = getRequestId(),
                        paymentDetails = getPaymentDetails(),
                        redirectUrl = redirectUrl
                )
        )
    }

    /**
     * Emits PaymentExpired, which has no redirect URL. Use reportPaymentExpiredOnSwipe when a
     * redirect URL must travel with the expiry.
     */
    fun reportPaymentExpired() {
        onCloseFlow.setValueOrClear(
                CloseReason.PaymentExpired(
                        paymentId = paymentId,
                        requestId = getRequestId(),
                        paymentDetails = getPaymentDetails()
                )
        )
    }

    /**
     * Emits the swipe-specific expiry subtype carrying the given redirect URL.
     */
    fun reportPaymentExpiredOnSwipe(redirectUrl: String?) {
        onCloseFlow.setValueOrClear(
                CloseReason.PaymentExpiredOnSwipe(
                        paymentId = paymentId,
                        requestId = getRequestId(),
                        paymentDetails = getPaymentDetails(),
                        redirectUrl = redirectUrl
                )
        )
    }

    fun reportAuthorizationInProgress() {
        onCloseFlow.setValueOrClear(
                CloseReason.AuthorizationInProgress(
                        paymentId = paymentId,
                        requestId = getRequestId(),
                        paymentDetails = getPaymentDetails()
                )
        )
    }

    /**
     * Note the name mismatch: this builds AuthorizationIsFinished.
     */
    fun reportAuthorizationFinished() {
        onCloseFlow.setValueOrClear(
                CloseReason.AuthorizationIsFinished(
                        paymentId = paymentId,
                        requestId = getRequestId(),
                        paymentDetails = getPaymentDetails()
                )
        )
    }

    /**
     * The cause defaults to UNSPECIFIED. For example, reportUnhandledError(error) gives an event
     * whose toErrorMessage is null, while passing FAILED_TO_CREATE_PAYMENT gives the
     * creation-failed string.
     */
    fun reportUnhandledError(serviceError: ServiceError, cause: CloseReason.UnhandledError.ErrorCause = CloseReason.UnhandledError.ErrorCause.UNSPECIFIED) {
        onCloseFlow.setValueOrClear(
                CloseReason.UnhandledError(
                        paymentId = paymentId,
                        requestId = getRequestId(),
                        paymentDetails = getPaymentDetails(),
                        serviceError = serviceError,
                        cause = cause
                )
        )
    }

}
