/*
 * Models the outcome of accepting an online payment as a closed set of states: idle, finished, a
 * redirect the caller must follow, or one of twelve failures. Each failure keeps the ServiceError
 * it came from, so the cause stays available after the failure has been classified.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.service.model.ServiceError

sealed class AcceptPaymentState {
    object Idle : AcceptPaymentState()
    object Finished : AcceptPaymentState()

    /**
     * Redirect states carry a URL to open. Completed allows null, so callers must handle a
     * completion that has no redirect target.
     */
    sealed class Redirect : AcceptPaymentState() {
        data class ThreeDSecureRequired(val threeDSecureUrl: String) : Redirect()
        data class Completed(val redirectUrl: String?) : Redirect()
    }

    /**
     * These failures are built by toAcceptPaymentFailure and toPaymentStatusFailure from two
     * different service error types.
     */
    sealed class Failure : AcceptPaymentState() {
        data class AuthorizationInProgress(val serviceError: ServiceError) : Failure()
        data class AuthorizationIsFinished(val serviceError: ServiceError) : Failure()
        data class Generic(val serviceError: ServiceError) : Failure()
        data class RequestExpired(val serviceError: ServiceError) : Failure()
        data class GenericPaymentError(val serviceError: ServiceError) : Failure()
        data class TryAgainWithDifferentCard(val serviceError: ServiceError) : Failure()
        data class FraudSuspected(val serviceError: ServiceError) : Failure()
        data class WebPaymentsDisabledForCard(val serviceError: ServiceError) : Failure()
        data class PollingTimedOut(val serviceError: ServiceError) : Failure()
        data class HighRiskAction(val serviceError: ServiceError) : Failure()
        data class CheckoutAddressIsMissing(val serviceError: ServiceError) : Failure()
        data class ThreeDSecureTimedOut(val serviceError: ServiceError) : Failure()
    }
}
