package dk.lorbelio.p2p.feature.online.payment.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The failures of the reject call, by the backend's error code.
 */
sealed class RejectOnlinePaymentError {

    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : RejectOnlinePaymentError()

    data class AuthorizationInProgress(override val serviceError: ServiceError) : RejectOnlinePaymentError()

    data class AuthorizationFinished(override val serviceError: ServiceError) : RejectOnlinePaymentError()
}
