/*
 * The states a caller can observe while the online shopping update runs: in progress, succeeded,
 * or failed with the backend's ServiceError.
 */
package dk.lorbelio.p2p.feature.online.user.repository

import dk.lorbelio.p2p.service.model.ServiceError

sealed class UpdateOnlineShoppingResult {
    object Loading : UpdateOnlineShoppingResult()
    object Success : UpdateOnlineShoppingResult()
    sealed class Failure : UpdateOnlineShoppingResult() {
        data class Generic(val serviceError: ServiceError) : Failure()
    }
}
