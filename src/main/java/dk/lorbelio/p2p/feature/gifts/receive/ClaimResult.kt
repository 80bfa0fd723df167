/*
 * Outcome of claiming a gift: either success, or a failure that carries the service error.
 */
package dk.lorbelio.p2p.feature.gifts.receive

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ClaimResult {
    sealed class ClaimFailure : ClaimResult() {
        data class GenericError(val serviceError: ServiceError) : ClaimFailure()
    }

    object ClaimSuccess : ClaimResult()
}
