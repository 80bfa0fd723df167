/*
 * Outcome of buying a gift: a success carrying the transaction receipt, or a failure carrying
 * either a service error or a thrown exception.
 */
package dk.lorbelio.p2p.feature.gifts

import app.gift.GiftTransaction

sealed class GiftPurchaseResult {
    data class Success(val giftReceipt: GiftTransaction) : GiftPurchaseResult()
    sealed class Failure : GiftPurchaseResult() {
        data class ServiceError(val serviceError: dk.lorbelio.p2p.service.model.ServiceError) : Failure()
        data class GenericError(val throwable: Throwable) : Failure()
    }
}
