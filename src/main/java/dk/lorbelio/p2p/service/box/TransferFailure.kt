/*
 * Lists the ways a transfer can fail as a sealed set, so a when over it can be exhaustive. It has
 * BoxFailure's cases minus ReceiverHasNoAccount and ReceiverAccountIsBlocked; every case wraps a
 * ServiceError except GenericError, which wraps a Throwable.
 */
package dk.lorbelio.p2p.service.box

import dk.lorbelio.p2p.service.model.ServiceError

sealed class TransferFailure {
    data class SendersDailyLimitsExceeded(val serviceError: ServiceError) : TransferFailure()
    data class SendersYearlyLimitWouldBeExceeded(val serviceError: ServiceError) : TransferFailure()
    data class ReceiversYearlyLimitWouldBeExceeded(val serviceError: ServiceError) : TransferFailure()
    data class ReservationTimedOut(val serviceError: ServiceError) : TransferFailure()
    data class ReceiverAccountDoesNotExist(val serviceError: ServiceError) : TransferFailure()
    data class PaymentStillProcessing(val serviceError: ServiceError) : TransferFailure()
    data class ApiError(val serviceError: ServiceError) : TransferFailure()
    data class HighRiskActionAuthorizationError(val serviceError: ServiceError) : TransferFailure()
    data class UnknownError(val serviceError: ServiceError) : TransferFailure()
    /**
     * The only case here without a serviceError field.
     */
    data class GenericError(val throwable: Throwable) : TransferFailure()
}
