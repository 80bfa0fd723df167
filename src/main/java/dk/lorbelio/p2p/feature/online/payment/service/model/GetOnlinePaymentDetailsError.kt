package dk.lorbelio.p2p.feature.online.payment.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The failures of the payment details call, by the backend's error code (OnlinePaymentServiceImpl.getPaymentDetails).
 */
sealed class GetOnlinePaymentDetailsError {

    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : GetOnlinePaymentDetailsError()

    data class OnlineNotActivated(override val serviceError: ServiceError) : GetOnlinePaymentDetailsError()

    data class PaymentExpired(override val serviceError: ServiceError) : GetOnlinePaymentDetailsError()

    data class AuthorizationInProgress(override val serviceError: ServiceError) : GetOnlinePaymentDetailsError()

    data class AuthorizationIsFinished(override val serviceError: ServiceError) : GetOnlinePaymentDetailsError()

    data class OutdatedApp(override val serviceError: ServiceError) : GetOnlinePaymentDetailsError()
}
