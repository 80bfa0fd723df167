/*
 * Repository-level kinds of failure for reserving a merchant payment, into which the mapping
 * function folds many service errors.
 */
package dk.lorbelio.p2p.feature.merchant.payment.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class MerchantPaymentReservationError {
    /**
     * Only these two classes keep the service error and a message; the objects below carry just
     * the kind of failure.
     */
    class GenericError(val serviceError: ServiceError, val message: String = "") : MerchantPaymentReservationError()
    class FailedPaymentError(val serviceError: ServiceError, val message: String) : MerchantPaymentReservationError()
    object LimitsError : MerchantPaymentReservationError()
    object HighRiskActionError : MerchantPaymentReservationError()
    object RetryWithSameCardError : MerchantPaymentReservationError()
    object PaymentSourceNotProvided : MerchantPaymentReservationError()
}
