/*
 * Describes how a receive can end: ReceiveSuccess carries the MyShopPayOutSuccess receipt, while
 * each Failure case wraps the ServiceError behind it.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop

import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.MyShopPayOutResult.MyShopPayOutSuccess
import dk.lorbelio.p2p.service.model.ServiceError

sealed class ReceiveResult {

    data class ReceiveSuccess(val receipt: MyShopPayOutSuccess ) : ReceiveResult()

    /**
     * Grouping the failures under a sealed parent lets a when check Failure once, then match its
     * cases exhaustively without an else branch.
     */
    sealed class Failure : ReceiveResult() {
        data class GenericError(val serviceError: ServiceError ): Failure()
        /**
         * The error is private here, so callers can detect this case but cannot read its
         * ServiceError from outside the class.
         */
        data class HighRiskAction(private val serviceError: ServiceError ): Failure()
        data class AlreadyPaidOut(val serviceError: ServiceError): Failure()
        data class ReceiverBlocked(val serviceError: ServiceError): Failure()
        data class SendersDailyLimitExceeded(val serviceError: ServiceError): Failure()
        data class SendersYearlyLimitExceeded(val serviceError: ServiceError): Failure()
        data class ReceiversYearlyLimitExceeded(val serviceError: ServiceError): Failure()
        data class GenericGiftsError(val serviceError: ServiceError): Failure()
    }
}
