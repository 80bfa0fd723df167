/*
 * A closed set of failures for the missing-address flow: a wrapped throwable, or a ServiceError
 * classed as an SSN mismatch or as unknown.
 */
package dk.lorbelio.p2p.feature.identification.missingaddressflow.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class MissingAddressFailure {
    data class GenericError(val throwable: Throwable): MissingAddressFailure()
    data class SsnMismatch(val error: ServiceError): MissingAddressFailure()
    data class UnknownServiceError(val error: ServiceError): MissingAddressFailure()
}
