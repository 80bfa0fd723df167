package dk.lorbelio.p2p.feature.request.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The pay call's failures, one per backend code that RequestPaymentErrorMapper tells apart.
 */
sealed class RequestPaymentServiceError {
    abstract val serviceError: ServiceError

    data class PaymentRequestInitiated(override val serviceError: ServiceError) : RequestPaymentServiceError()
    data class PaymentRequestCompleted(override val serviceError: ServiceError) : RequestPaymentServiceError()
    data class PaymentRequestCanceled(override val serviceError: ServiceError) : RequestPaymentServiceError()
    data class PaymentRequestRejected(override val serviceError: ServiceError) : RequestPaymentServiceError()
    data class SenderDailyLimitsReached(override val serviceError: ServiceError) : RequestPaymentServiceError()
    data class SenderYearlyLimitsReached(override val serviceError: ServiceError) : RequestPaymentServiceError()
    data class ReceiverLimitsReached(override val serviceError: ServiceError) : RequestPaymentServiceError()
    data class HighRiskAction(override val serviceError: ServiceError) : RequestPaymentServiceError()
    data class Unknown(override val serviceError: ServiceError) : RequestPaymentServiceError()
    data class PaymentAmountLimitExceeded(override val serviceError: ServiceError) : RequestPaymentServiceError()
    data class PaymentCardBlockedOrInsufficientFunds(override val serviceError: ServiceError) : RequestPaymentServiceError()
    data class ReceiverDoesNotHaveAnAccount(override val serviceError: ServiceError) : RequestPaymentServiceError()
}
