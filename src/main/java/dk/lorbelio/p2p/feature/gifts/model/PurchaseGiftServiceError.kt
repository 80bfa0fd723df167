/*
 * Translates each purchase-gift service error into the GiftConfirmState.Failure case of the same
 * name, so the confirm state can present it. The when has no else branch, and as an expression it
 * compiles only while every subtype is listed, so adding a subtype forces a new mapping here.
 */
package dk.lorbelio.p2p.feature.gifts.model

import dk.lorbelio.p2p.feature.gifts.confirm.GiftConfirmState

/**
 * Each branch passes the wrapped serviceError unchanged into its failure, so whatever the service
 * reported stays attached; for example, CardIsExpired becomes Failure.CardIsExpired holding the
 * same serviceError instance.
 */
fun PurchaseGiftServiceError.mapToPresentationError(): GiftConfirmState.Failure = when (this) {
    is PurchaseGiftServiceError.Generic -> GiftConfirmState.Failure.GenericError(serviceError = this.serviceError)
    is PurchaseGiftServiceError.HighRiskAction -> GiftConfirmState.Failure.HighRiskAction(serviceError = this.serviceError)
    is PurchaseGiftServiceError.ReceiverDoesNotHaveAccount -> GiftConfirmState.Failure.ReceiverDoesNotHaveAccount(serviceError = this.serviceError)
    is PurchaseGiftServiceError.ReceiverAccountIsBlocked -> GiftConfirmState.Failure.ReceiverAccountIsBlocked(serviceError = this.serviceError)
    is PurchaseGiftServiceError.SenderYearlyLimitsExceeded -> GiftConfirmState.Failure.SenderYearlyLimitsExceeded(serviceError = this.serviceError)
    is PurchaseGiftServiceError.SenderDailyLimitsExceeded -> GiftConfirmState.Failure.SenderDailyLimitsExceeded(serviceError = this.serviceError)
    is PurchaseGiftServiceError.ReceiverYearlyLimitsExceeded -> GiftConfirmState.Failure.ReceiverYearlyLimitsExceeded(serviceError = this.serviceError)
    is PurchaseGiftServiceError.ReservationUnsuccessful -> GiftConfirmState.Failure.ReservationUnsuccessful(serviceError = this.serviceError)
    is PurchaseGiftServiceError.SenderAccountIsBlockOrInsufficientFunds -> GiftConfirmState.Failure.SenderAccountIsBlockOrInsufficientFunds(
        serviceError = this.serviceError
    )
    is PurchaseGiftServiceError.CardNotFound -> GiftConfirmState.Failure.CardNotFound(serviceError = this.serviceError)
    is PurchaseGiftServiceError.CardIsExpired -> GiftConfirmState.Failure.CardIsExpired(serviceError = this.serviceError)
    is PurchaseGiftServiceError.CardIsBlocked -> GiftConfirmState.Failure.CardIsBlocked(serviceError = this.serviceError)
    is PurchaseGiftServiceError.EAccountBalanceLimitExceeded -> GiftConfirmState.Failure.EAccountBalanceLimitExceeded(serviceError = this.serviceError)
    is PurchaseGiftServiceError.FraudSuspected -> GiftConfirmState.Failure.FraudSuspected(serviceError = this.serviceError)
}
