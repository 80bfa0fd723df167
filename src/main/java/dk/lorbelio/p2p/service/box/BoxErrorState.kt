package dk.lorbelio.p2p.service.box

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Why confirming a pay-in to a box failed. Each case carries the ServiceError it was mapped from
 * (see BoxServiceImpl.toConfirmPayInError).
 */
sealed class BoxErrorState {
    abstract val serviceError: ServiceError

    data class SendersDailyLimitsExceeded(override val serviceError: ServiceError) : BoxErrorState()
    data class SendersYearlyLimitsExceeded(override val serviceError: ServiceError) : BoxErrorState()
    data class ReceiversYearlyLimitsExceeded(override val serviceError: ServiceError) : BoxErrorState()
    data class CardNotFound(override val serviceError: ServiceError) : BoxErrorState()
    data class CardExpired(override val serviceError: ServiceError) : BoxErrorState()
    data class CardReservationDeclined(override val serviceError: ServiceError) : BoxErrorState()
    data class PayInLimitExceeded(override val serviceError: ServiceError) : BoxErrorState()
    data class ReservationTimedOut(override val serviceError: ServiceError) : BoxErrorState()
    data class ReceiverAccountDoesNotExist(override val serviceError: ServiceError) : BoxErrorState()
    data class BoxDeactivated(override val serviceError: ServiceError) : BoxErrorState()
    data class CardBlockedOrNoFunds(override val serviceError: ServiceError) : BoxErrorState()
    data class ReceiverAccountIsBlocked(override val serviceError: ServiceError) : BoxErrorState()
    data class FraudSuspected(override val serviceError: ServiceError) : BoxErrorState()
    data class HighRiskActionAuthorizationError(override val serviceError: ServiceError) : BoxErrorState()
    data class PaymentStillProcessing(override val serviceError: ServiceError) : BoxErrorState()
    data class ApiError(override val serviceError: ServiceError) : BoxErrorState()
    data class UnknownError(override val serviceError: ServiceError) : BoxErrorState()
}
