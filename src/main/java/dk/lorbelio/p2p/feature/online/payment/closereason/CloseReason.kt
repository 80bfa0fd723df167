/*
 * Models the outcome handed over when the Payment Request view closes, as a sealed set of
 * immutable data classes. Every outcome carries the same three payment fields, so a consumer can
 * read them without checking the subtype. A consumer can use an exhaustive `when` to pick out
 * subtype-specific extras. Success, UserReject and PaymentExpiredOnSwipe add a redirect URL, and
 * UnhandledError adds the service error and a cause. CloseReasonEmitter builds these objects.
 */
package dk.lorbelio.p2p.feature.online.payment.closereason

import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails
import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Describes possible reasons for closing the Payment Request view, together with
 * the payment information known at that moment.
 */
sealed class CloseReason {

    /**
     * Always required, so a consumer can identify the payment even when the request id and details
     * are still null.
     */
    abstract val paymentId: String
    /**
     * Nullable because the emitter reads it at report time, and it may not be known yet when the
     * view closes early.
     */
    abstract val requestId: String?
    abstract val paymentDetails: OnlinePaymentDetails?

    data class Success(
            override val paymentId: String,
            override val requestId: String?,
            override val paymentDetails: OnlinePaymentDetails?,
            val redirectUrl: String?
    ) : CloseReason()

    /**
     * The view has been closed by the user.
     */
    data class UserCancel(
            override val paymentId: String,
            override val requestId: String?,
            override val paymentDetails: OnlinePaymentDetails?
    ) : CloseReason()

    /**
     * Carries only the shared payment fields, with no redirect URL.
     */
    data class OutdatedApp(
            override val paymentId: String,
            override val requestId: String?,
            override val paymentDetails: OnlinePaymentDetails?
    ) : CloseReason()

    /**
     * User has actively rejected the authorization.
     */
    data class UserReject(
            override val paymentId: String,
            override val requestId: String?,
            override val paymentDetails: OnlinePaymentDetails?,
            val redirectUrl: String?
    ) : CloseReason()

    /**
     * Has no redirect URL, unlike PaymentExpiredOnSwipe, which differs from it only by that field.
     */
    data class PaymentExpired(
            override val paymentId: String,
            override val requestId: String?,
            override val paymentDetails: OnlinePaymentDetails?
    ) : CloseReason()

    /**
     * Same fields as PaymentExpired plus a nullable redirect URL, so the two expiry outcomes can
     * be told apart by subtype.
     */
    data class PaymentExpiredOnSwipe(
            override val paymentId: String,
            override val requestId: String?,
            override val paymentDetails: OnlinePaymentDetails?,
            val redirectUrl: String?
    ) : CloseReason()

    data class AuthorizationInProgress(
            override val paymentId: String,
            override val requestId: String?,
            override val paymentDetails: OnlinePaymentDetails?
    ) : CloseReason()

    /**
     * Built only by reportAuthorizationFinished.
     */
    data class AuthorizationIsFinished(
            override val paymentId: String,
            override val requestId: String?,
            override val paymentDetails: OnlinePaymentDetails?
    ) : CloseReason()

    /**
     * The service error is mandatory, but the cause defaults to UNSPECIFIED, so callers that
     * cannot classify the failure can still build this outcome.
     */
    data class UnhandledError(
            override val paymentId: String,
            override val requestId: String?,
            override val paymentDetails: OnlinePaymentDetails?,
            val serviceError: ServiceError,
            val cause: ErrorCause = ErrorCause.UNSPECIFIED
    ) : CloseReason() {
        // Only FAILED_TO_CREATE_PAYMENT, PAYMENT_REQUESTED_TOO_MANY_TIMES and
        // FAILED_TO_LOAD_RECEIPT map to a string in toErrorMessage. FAILED_TO_LOAD_DETAILS and
        // UNSPECIFIED fall to its else branch and give null.
        enum class ErrorCause {
            FAILED_TO_LOAD_RECEIPT,
            PAYMENT_REQUESTED_TOO_MANY_TIMES,
            FAILED_TO_CREATE_PAYMENT,
            FAILED_TO_LOAD_DETAILS,
            UNSPECIFIED
        }
    }
}
