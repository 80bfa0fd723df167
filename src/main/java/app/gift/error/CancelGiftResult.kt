/*
 * Result of cancelling a gift: Idle as a neutral state, or one Failure kind, each carrying the
 * ServiceError behind it.
 */
package app.gift.error

import dk.lorbelio.p2p.service.model.ServiceError

sealed class CancelGiftResult {

    object Idle : CancelGiftResult()

    sealed class Failure : CancelGiftResult() {
        data class GenericError(val serviceError: ServiceError) : Failure()
        data class GiftAlreadyDelivered(val serviceError: ServiceError) : Failure()

        data class GiftAlreadyRedeemed(val serviceError: ServiceError) : Failure()
    }
}
