package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Why paying a request failed, as the payer's confirm screen tells it apart.
 */
sealed class RequestPaymentError {
    abstract val serviceError: ServiceError

    data class PaymentRequestInitiated(override val serviceError: ServiceError) : RequestPaymentError()
    data class PaymentRequestCompleted(override val serviceError: ServiceError) : RequestPaymentError()
    data class PaymentRequestCanceled(override val serviceError: ServiceError) : RequestPaymentError()
    data class PaymentRequestRejected(override val serviceError: ServiceError) : RequestPaymentError()
    data class SenderDailyLimitsReached(override val serviceError: ServiceError) : RequestPaymentError()
    data class SenderYearlyLimitsReached(override val serviceError: ServiceError) : RequestPaymentError()
    data class ReceiverLimitsReached(override val serviceError: ServiceError) : RequestPaymentError()
    data class HighRiskAction(override val serviceError: ServiceError) : RequestPaymentError()
    data class Unknown(override val serviceError: ServiceError) : RequestPaymentError()
    data class PaymentAmountLimitExceeded(override val serviceError: ServiceError) : RequestPaymentError()
    data class PaymentCardBlockedOrInsufficientFunds(override val serviceError: ServiceError) : RequestPaymentError()
    data class ReceiverDoesNotHaveAnAccount(override val serviceError: ServiceError) : RequestPaymentError()
}
