/*
 * Represents each way a box operation can fail as a closed set of data classes, so a when over
 * BoxFailure can be exhaustive without an else branch. Eleven cases wrap the ServiceError they
 * came from.
 */
package dk.lorbelio.p2p.service.box

import dk.lorbelio.p2p.service.model.ServiceError

sealed class BoxFailure {
    data class ReceiverHasNoAccount(val serviceError: ServiceError) : BoxFailure()
    data class ReceiverAccountIsBlocked(val serviceError: ServiceError) : BoxFailure()
    data class SendersDailyLimitsExceeded(val serviceError: ServiceError) : BoxFailure()
    data class SendersYearlyLimitWouldBeExceeded(val serviceError: ServiceError) : BoxFailure()
    data class ReceiversYearlyLimitWouldBeExceeded(val serviceError: ServiceError) : BoxFailure()
    data class ReservationTimedOut(val serviceError: ServiceError) : BoxFailure()
    data class ReceiverAccountDoesNotExist(val serviceError: ServiceError) : BoxFailure()
    data class PaymentStillProcessing(val serviceError: ServiceError) : BoxFailure()
    data class ApiError(val serviceError: ServiceError) : BoxFailure()
    data class HighRiskActionAuthorizationError(val serviceError: ServiceError) : BoxFailure()
    data class UnknownError(val serviceError: ServiceError) : BoxFailure()
    /**
     * Wraps a raw Throwable instead of a ServiceError, so code reading serviceError must handle
     * this case separately.
     */
    data class GenericError(val throwable: Throwable) : BoxFailure()
}
