package dk.lorbelio.p2p.feature.gifts.model

import dk.lorbelio.p2p.feature.gifts.confirm.GiftConfirmState

/**
 * Maps each service error to the Failure of the same name and passes serviceError on unchanged.
 * This is a when expression with no else branch, so it must cover every subtype. Adding a
 * PurchaseGiftServiceError subtype stops compilation until it gets a case here.
 */
fun PurchaseGiftServiceError.mapToPresentationError(): GiftConfirmState.Failure = when (this) {
    is PurchaseGiftServiceError.Generic -> GiftConfirmState.Failure.GenericError(error = this.serviceError)
    is PurchaseGiftServiceError.HighRiskAction -> GiftConfirmState.Failure.HighRiskAction(error = this.serviceError)
    is PurchaseGiftServiceError.ReceiverDoesNotHaveAccount -> GiftConfirmState.Failure.ReceiverDoesNotHaveAccount(error = this.serviceError)
    is PurchaseGiftServiceError.ReceiverAccountIsBlocked -> GiftConfirmState.Failure.ReceiverAccountIsBlocked(error = this.serviceError)
    is PurchaseGiftServiceError.SenderYearlyLimitsExceeded -> GiftConfirmState.Failure.SenderYearlyLimitsExceeded(error = this.serviceError)
    is PurchaseGiftServiceError.SenderDailyLimitsExceeded -> GiftConfirmState.Failure.SenderDailyLimitsExceeded(error = this.serviceError)
    is PurchaseGiftServiceError.ReceiverYearlyLimitsExceeded -> GiftConfirmState.Failure.ReceiverYearlyLimitsExceeded(error = this.serviceError)
    is PurchaseGiftServiceError.ReservationUnsuccessful -> GiftConfirmState.Failure.ReservationUnsuccessful(error = this.serviceError)
    is PurchaseGiftServiceError.SenderAccountIsBlockOrInsufficientFunds -> GiftConfirmState.Failure.SenderAccountIsBlockOrInsufficientFunds(
        error = this.serviceError
    )
    is PurchaseGiftServiceError.CardNotFound -> GiftConfirmState.Failure.CardNotFound(error = this.serviceError)
    is PurchaseGiftServiceError.CardIsExpired -> GiftConfirmState.Failure.CardIsExpired(error = this.serviceError)
    is PurchaseGiftServiceError.CardIsBlocked -> GiftConfirmState.Failure.CardIsBlocked(error = this.serviceError)
    is PurchaseGiftServiceError.EAccountBalanceLimitExceeded -> GiftConfirmState.Failure.EAccountBalanceLimitExceeded(error = this.serviceError)
    is PurchaseGiftServiceError.FraudSuspected -> GiftConfirmState.Failure.FraudSuspected(error = this.serviceError)
}
