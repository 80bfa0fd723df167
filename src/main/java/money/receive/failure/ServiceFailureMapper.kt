/*
 * Translates a ServiceFailure into the failure result of either the my-shop receive flow or the
 * pay-out-to-self confirm flow, passing the wrapped ServiceError through unchanged. Both functions
 * use the same case-by-case mapping, so keeping them aligned means editing both. Each when is
 * exhaustive over the sealed class and so needs no else branch.
 */
package money.receive.failure

import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.ReceiveResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GiftPayOutToSelfConfirmResult

/**
 * Most kinds map to a same-named result, but UnknownServiceError becomes GenericError and
 * ReservationFailed becomes GenericGiftsError, so the two generic outcomes stay distinct.
 */
fun ServiceFailure.toMyShopFailure(): ReceiveResult = when (this) {
    is ServiceFailure.AlreadyPaidOut -> ReceiveResult.Failure.AlreadyPaidOut(serviceError)
    is ServiceFailure.HighRiskActionError -> ReceiveResult.Failure.HighRiskAction(serviceError)
    is ServiceFailure.SendersDailyLimitExceeded -> ReceiveResult.Failure.SendersDailyLimitExceeded(serviceError)
    is ServiceFailure.SendersYearlyLimitExceeded -> ReceiveResult.Failure.SendersYearlyLimitExceeded(serviceError)
    is ServiceFailure.UnknownServiceError -> ReceiveResult.Failure.GenericError(serviceError)
    is ServiceFailure.ReceiverBlocked -> ReceiveResult.Failure.ReceiverBlocked(serviceError)
    is ServiceFailure.ReceiversYearlyLimitExceeded -> ReceiveResult.Failure.ReceiversYearlyLimitExceeded(serviceError)
    is ServiceFailure.ReservationFailed -> ReceiveResult.Failure.GenericGiftsError(serviceError)
}

/**
 * Mirrors toMyShopFailure case for case, including the two renamed generic cases, but builds
 * GiftPayOutToSelfConfirmResult.Failure values.
 */
fun ServiceFailure.toSelfFailure(): GiftPayOutToSelfConfirmResult = when (this) {
    is ServiceFailure.AlreadyPaidOut -> GiftPayOutToSelfConfirmResult.Failure.AlreadyPaidOut(serviceError)
    is ServiceFailure.HighRiskActionError -> GiftPayOutToSelfConfirmResult.Failure.HighRiskAction(serviceError)
    is ServiceFailure.SendersDailyLimitExceeded -> GiftPayOutToSelfConfirmResult.Failure.SendersDailyLimitExceeded(serviceError)
    is ServiceFailure.SendersYearlyLimitExceeded -> GiftPayOutToSelfConfirmResult.Failure.SendersYearlyLimitExceeded(serviceError)
    is ServiceFailure.UnknownServiceError -> GiftPayOutToSelfConfirmResult.Failure.GenericError(serviceError)
    is ServiceFailure.ReceiverBlocked -> GiftPayOutToSelfConfirmResult.Failure.ReceiverBlocked(serviceError)
    is ServiceFailure.ReceiversYearlyLimitExceeded -> GiftPayOutToSelfConfirmResult.Failure.ReceiversYearlyLimitExceeded(serviceError)
    is ServiceFailure.ReservationFailed -> GiftPayOutToSelfConfirmResult.Failure.GenericGiftsError(serviceError)
}
