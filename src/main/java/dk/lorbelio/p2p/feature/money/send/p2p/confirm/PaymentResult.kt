/*
 * Models a payment attempt's outcome as a closed set: a success case holding a payment identifier,
 * or one of a nested sealed family of error cases that each wrap a ServiceError, so callers can
 * read the error the same way everywhere and branch on the subtype for specific handling.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import dk.lorbelio.p2p.service.model.ServiceError

sealed class PaymentResult {
    data class Success(val paymentId: String) : PaymentResult()
    sealed class Error : PaymentResult() {
        /**
         * Abstract here so code holding any Error can read the ServiceError without matching the
         * concrete case first; each subclass supplies it through its constructor.
         */
        abstract val serviceError: ServiceError

        /**
         * Each case is a data class, so instances with equal ServiceError values compare equal;
         * adding a case makes exhaustive when expressions over Error fail to compile until it is
         * handled.
         */
        data class ReceiverYearlyLimitsReached(override val serviceError: ServiceError) : Error()
        data class HighRiskActionError(override val serviceError: ServiceError) : Error()
        data class GenericError(override val serviceError: ServiceError) : Error()
        data class SenderLimitsReached(override val serviceError: ServiceError) : Error()
        data class WrongReceiverSetup(override val serviceError: ServiceError) : Error()
        data class SenderAndReceiverAreTheSame(override val serviceError: ServiceError) : Error()
        data class SenderAndReceiverFromDifferentCountries(override val serviceError: ServiceError) : Error()
        data class ContactSupportOrVerifyPaymentDetails(override val serviceError: ServiceError) : Error()
        data class CardBlockedOrInsufficientFunds(override val serviceError: ServiceError) : Error()
        data class CardExpired(override val serviceError: ServiceError) : Error()
        data class CardError(override val serviceError: ServiceError) : Error()
        data class PaymentSourceBlocked(override val serviceError: ServiceError) : Error()
        data class ContactSupport(override val serviceError: ServiceError) : Error()
        data class WrongProvidedInformation(override val serviceError: ServiceError) : Error()
        data class ParticipantBlocked(override val serviceError: ServiceError) : Error()
        data class Fraud(override val serviceError: ServiceError) : Error()
        data class UnknownError(override val serviceError: ServiceError) : Error()
    }
}
