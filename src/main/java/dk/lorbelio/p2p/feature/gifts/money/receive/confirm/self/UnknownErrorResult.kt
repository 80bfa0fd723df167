/*
 * Wraps a ServiceError in a single-case sealed type that toReceiptResult turns into ReceiptError.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self

import dk.lorbelio.p2p.service.model.ServiceError

sealed class UnknownErrorResult {
    data class UnknownServiceError(val serviceError: ServiceError) : UnknownErrorResult()
}
