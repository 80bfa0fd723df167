/*
 * Wraps a failing ServiceError as the only error case for receipt fetches.
 */
package dk.lorbelio.p2p.feature.pos.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class PosReceiptError {
    data class UnknownServiceError(val serviceError: ServiceError) : PosReceiptError()
}
