/*
 * Error outcome holding a service error, which toClaimFailure turns into a claim failure.
 */
package dk.lorbelio.p2p.feature.gifts.receive

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ErrorResult {
    data class UnknownServiceError(
        val serviceError: ServiceError
    ) : ErrorResult()
}
