/*
 * Errors from the missing-address service: either a thrown exception or a backend ServiceError
 * wrapped unchanged.
 */
package dk.lorbelio.p2p.feature.missingaddress.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class MissingAddressError {

    data class GenericError(val throwable: Throwable) : MissingAddressError()
    data class UnknownServiceError(val serviceError: ServiceError) : MissingAddressError()
}
