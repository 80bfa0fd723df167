package dk.lorbelio.p2p.feature.online.payment.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The failures of the status call; codes not listed are Generic.
 */
sealed class GetPaymentStatusError {

    abstract val serviceError: ServiceError

    data class Generic(override val serviceError: ServiceError) : GetPaymentStatusError()

    data class RequestExpired(override val serviceError: ServiceError) : GetPaymentStatusError()

    data class GenericPaymentError(override val serviceError: ServiceError) : GetPaymentStatusError()

    data class TryAgainWithDifferentCard(override val serviceError: ServiceError) : GetPaymentStatusError()

    data class FraudSuspected(override val serviceError: ServiceError) : GetPaymentStatusError()

    data class WebPaymentsDisabledForCard(override val serviceError: ServiceError) : GetPaymentStatusError()

    data class ThreeDSecureTimedOut(override val serviceError: ServiceError) : GetPaymentStatusError()
}
