/*
 * Closed set of service failure kinds, each carrying the ServiceError it came from, so the mappers
 * can turn every kind into a screen-specific result.
 */
package money.receive.failure

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ServiceFailure {
    data class HighRiskActionError(val serviceError: ServiceError) : ServiceFailure()
    data class UnknownServiceError(val serviceError: ServiceError) : ServiceFailure()
    data class AlreadyPaidOut(val serviceError: ServiceError) : ServiceFailure()
    data class ReceiverBlocked(val serviceError: ServiceError) : ServiceFailure()
    data class SendersDailyLimitExceeded(val serviceError: ServiceError) : ServiceFailure()
    data class SendersYearlyLimitExceeded(val serviceError: ServiceError) : ServiceFailure()
    data class ReceiversYearlyLimitExceeded(val serviceError: ServiceError) : ServiceFailure()
    /**
     * Adding a subtype here breaks compilation of both exhaustive when mappers until each one maps
     * it.
     */
    data class ReservationFailed(val serviceError: ServiceError) : ServiceFailure()
}
