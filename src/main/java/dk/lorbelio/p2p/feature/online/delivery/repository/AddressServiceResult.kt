/*
 * Payload-free outcome of an address service call. It is either Empty or a GenericFailure wrapping
 * a ServiceError.
 */
package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.service.model.ServiceError

sealed class AddressServiceResult {
    object Empty : AddressServiceResult()

    sealed class Failure : AddressServiceResult() {
        data class GenericFailure(val serviceError: ServiceError) : Failure()
    }
}
