package dk.lorbelio.p2p.feature.merchant.payment.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The reservation failures that MerchantPaymentServiceImpl tells apart by status and error code;
 * each keeps the service error and the exception's message.
 */
sealed class MerchantPaymentReservationServiceError {
    abstract val serviceError: ServiceError
    abstract val message: String

    data class NoCreditCard(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class PaymentSourceIssue(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class PaymentHandlerError(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class CardExpired(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class InternalServerError(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class SendersDailyLimitExceeded(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class SendersYearlyLimitExceeded(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class HighRiskAction(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class IncorrectPaymentStatus(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class PaymentIsCanceled(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class SenderAndReceiverCannotBeTheSame(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class SenderAndReceiverFromDifferentCountries(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class CurrencyMismatch(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class MaxAmountExceeded(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class FraudMarked(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
    data class Unknown(override val serviceError: ServiceError, override val message: String) : MerchantPaymentReservationServiceError()
}
