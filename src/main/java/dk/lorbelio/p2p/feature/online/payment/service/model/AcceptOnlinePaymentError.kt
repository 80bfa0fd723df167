package dk.lorbelio.p2p.feature.online.payment.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The failures of the accept call: a high-risk action authorization, else by the backend's error code; PollingTimedOut when the status never left Pending.
 */
sealed class AcceptOnlinePaymentError {

    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : AcceptOnlinePaymentError()

    data class AuthorizationInProgress(override val serviceError: ServiceError) : AcceptOnlinePaymentError()

    data class AuthorizationIsFinished(override val serviceError: ServiceError) : AcceptOnlinePaymentError()

    data class RequestExpired(override val serviceError: ServiceError) : AcceptOnlinePaymentError()

    data class CheckoutAddressIsMissing(override val serviceError: ServiceError) : AcceptOnlinePaymentError()

    data class GenericPaymentError(override val serviceError: ServiceError) : AcceptOnlinePaymentError()

    data class TryAgainWithDifferentCard(override val serviceError: ServiceError) : AcceptOnlinePaymentError()

    data class FraudSuspected(override val serviceError: ServiceError) : AcceptOnlinePaymentError()

    data class WebPaymentsDisabledForCard(override val serviceError: ServiceError) : AcceptOnlinePaymentError()

    data class PollingTimedOut(override val serviceError: ServiceError) : AcceptOnlinePaymentError()

    data class HighRiskAction(override val serviceError: ServiceError) : AcceptOnlinePaymentError()
}
