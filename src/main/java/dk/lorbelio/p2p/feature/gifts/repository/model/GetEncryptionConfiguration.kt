/*
 * Result of fetching an encryption configuration: success carries kid and x5c strings, and failure
 * wraps a service error or throwable.
 */
package dk.lorbelio.p2p.feature.gifts.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class GetEncryptionConfiguration {

    data class Success(val kid: String, val x5c: String) : GetEncryptionConfiguration()

    sealed class Error: GetEncryptionConfiguration() {
        data class UnknownServiceError(val serviceError: ServiceError) : Error()
        data class GenericError(val throwable: Throwable) : Error()
    }
}
