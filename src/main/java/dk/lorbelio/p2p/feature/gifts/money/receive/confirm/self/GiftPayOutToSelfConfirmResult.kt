/*
 * Models the outcome of confirming a payout to self: either a receipt on success, or one of
 * several Failure cases that each wrap the ServiceError behind them. Callers can branch
 * exhaustively over these with when.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self

import dk.lorbelio.p2p.service.model.ServiceError

sealed class GiftPayOutToSelfConfirmResult {

    data class Success(
        val receipt: ReceiptResult.ReceiptSuccess
    ) : GiftPayOutToSelfConfirmResult()

    sealed class Failure : GiftPayOutToSelfConfirmResult() {
        data class GenericError(val serviceError: ServiceError) : Failure()
        data class GenericGiftsError(val serviceError: ServiceError) : Failure()
        data class AlreadyPaidOut(val serviceError: ServiceError) : Failure()
        data class SendersYearlyLimitExceeded(val serviceError: ServiceError) : Failure()
        data class SendersDailyLimitExceeded(val serviceError: ServiceError) : Failure()
        data class ReceiversYearlyLimitExceeded(val serviceError: ServiceError) : Failure()
        data class ReceiverBlocked(val serviceError: ServiceError) : Failure()
        /**
         * Unlike the other failures, this error is private, so callers can only match on the type.
         * The view model keeps loading shown for this case.
         */
        data class HighRiskAction(private val serviceError: ServiceError) : Failure()
    }
}
