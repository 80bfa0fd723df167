/*
 * Turns the service result of creating an online payment request into a PaymentStatusState. A
 * success keeps only the request id from the response. Each failure kind maps to a Failure subtype
 * of the same meaning that still carries the service error, except Unknown, which becomes Generic.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.payment.service.model.CreateOnlinePaymentRequestError
import dk.lorbelio.p2p.feature.online.payment.service.model.CreateOnlinePaymentRequestResponse
import dk.lorbelio.p2p.service.model.ServiceResult

internal fun ServiceResult<CreateOnlinePaymentRequestResponse, CreateOnlinePaymentRequestError>.toPaymentStatusState(): PaymentStatusState {
    return when (this) {
        is ServiceResult.Success -> PaymentStatusState.Success(this.data.requestId)
        is ServiceResult.Failure -> {
            // This when is used as a value and has no else branch, so the compiler requires a
            // branch for every error subtype; a new CreateOnlinePaymentRequestError kind must be
            // mapped here before the code builds.
            when (this.error) {
                is CreateOnlinePaymentRequestError.AuthorizationInProgress -> PaymentStatusState.Failure.AuthorizationInProgress(this.error.serviceError)
                is CreateOnlinePaymentRequestError.AuthorizationIsFinished -> PaymentStatusState.Failure.AuthorizationIsFinished(this.error.serviceError)
                is CreateOnlinePaymentRequestError.Unknown -> PaymentStatusState.Failure.Generic(this.error.serviceError)
                is CreateOnlinePaymentRequestError.PaymentExpired -> PaymentStatusState.Failure.PaymentExpired(this.error.serviceError)
                is CreateOnlinePaymentRequestError.RequestedThrice -> PaymentStatusState.Failure.RequestedThrice(this.error.serviceError)
            }
        }
    }
}
