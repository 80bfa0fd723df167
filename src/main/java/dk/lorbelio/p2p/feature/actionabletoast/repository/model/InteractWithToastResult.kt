/*
 * Outcome of acting on a toast: bare success, or the service error.
 */
package dk.lorbelio.p2p.feature.actionabletoast.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class InteractWithToastResult {
    object Success: InteractWithToastResult()
    data class Error(val serviceError: ServiceError) : InteractWithToastResult()
}
