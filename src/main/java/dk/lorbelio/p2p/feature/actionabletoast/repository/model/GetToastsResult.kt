/*
 * Outcome of loading toasts: the toast list on success, otherwise the service error.
 */
package dk.lorbelio.p2p.feature.actionabletoast.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class GetToastsResult {
    data class Success(val toasts: List<ToastData>) : GetToastsResult()
    data class Error(val serviceError: ServiceError) : GetToastsResult()
}
