package dk.lorbelio.p2p.feature.online.payment.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The failures of the create-request call, by the backend's error code.
 */
sealed class CreateOnlinePaymentRequestError {

    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : CreateOnlinePaymentRequestError()

    data class PaymentExpired(override val serviceError: ServiceError) : CreateOnlinePaymentRequestError()

    data class AuthorizationInProgress(override val serviceError: ServiceError) : CreateOnlinePaymentRequestError()

    data class AuthorizationIsFinished(override val serviceError: ServiceError) : CreateOnlinePaymentRequestError()

    data class RequestedThrice(override val serviceError: ServiceError) : CreateOnlinePaymentRequestError()
}
