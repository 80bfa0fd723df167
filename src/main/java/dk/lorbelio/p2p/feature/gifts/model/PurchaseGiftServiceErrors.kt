package dk.lorbelio.p2p.feature.gifts.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The failure of a gift purchase: the GFT error code the backend answers, or HighRiskAction when the
 * purchase needs extra authorization. mapToPresentationError turns each into the confirm screen's
 * failure of the same name.
 */
sealed class PurchaseGiftServiceError {
    data class Generic(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class HighRiskAction(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class ReceiverDoesNotHaveAccount(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class ReceiverAccountIsBlocked(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class SenderYearlyLimitsExceeded(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class SenderDailyLimitsExceeded(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class ReceiverYearlyLimitsExceeded(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class ReservationUnsuccessful(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class SenderAccountIsBlockOrInsufficientFunds(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class CardNotFound(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class CardIsExpired(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class CardIsBlocked(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class EAccountBalanceLimitExceeded(val serviceError: ServiceError) : PurchaseGiftServiceError()
    data class FraudSuspected(val serviceError: ServiceError) : PurchaseGiftServiceError()
}
