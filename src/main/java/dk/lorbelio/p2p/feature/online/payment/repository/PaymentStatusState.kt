/*
 * Describes the result of checking a payment's status: success carrying the request id, still
 * pending, or one of five failures that each keep their ServiceError.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.service.model.ServiceError

sealed class PaymentStatusState {
    data class Success(val requestId: String) : PaymentStatusState()
    object Pending : PaymentStatusState()

    /**
     * toPaymentStatusFailure does not build these failures because it returns
     * AcceptPaymentState.Failure. These types stay separate from that hierarchy even where the
     * names match.
     */
    sealed class Failure : PaymentStatusState() {
        data class AuthorizationInProgress(val serviceError: ServiceError) : Failure()
        data class AuthorizationIsFinished(val serviceError: ServiceError) : Failure()
        data class Generic(val serviceError: ServiceError) : Failure()
        data class PaymentExpired(val serviceError: ServiceError) : Failure()
        data class RequestedThrice(val serviceError: ServiceError) : Failure()
    }
}
