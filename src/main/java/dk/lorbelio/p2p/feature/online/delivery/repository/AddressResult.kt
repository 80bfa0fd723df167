/*
 * Outcome of an address operation. Success holds the resulting address id. Failure wraps either a
 * ServiceError or an optional throwable.
 */
package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.service.model.ServiceError

sealed class AddressResult {
    data class Success(val addressId: String) : AddressResult()

    sealed class Failure : AddressResult() {
        data class GenericFailure(val serviceError: ServiceError) : Failure()
        data class UnknownFailure(val throwable: Throwable?) : Failure()
    }
}
