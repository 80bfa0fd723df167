/*
 * Gift error kinds, each wrapping the ServiceError that caused it; GiftErrorMapping turns them
 * into CancelGiftResult failures.
 */
package app.gift.error

import dk.lorbelio.p2p.service.model.ServiceError

sealed class GiftError {


    data class Generic(val serviceError: ServiceError) : GiftError()
    data class GiftAlreadyDelivered(val serviceError: ServiceError) : GiftError()
    data class GiftAlreadyRedeemed(val serviceError: ServiceError) : GiftError()
}
