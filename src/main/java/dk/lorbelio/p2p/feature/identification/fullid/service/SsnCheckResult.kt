/*
 * Models SSN check outcomes as SsnMismatch or UnknownSsnResult; every case must carry a
 * ServiceError, so none represents success.
 */
package dk.lorbelio.p2p.feature.identification.fullid.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class SsnCheckResult {
    abstract val serviceError: ServiceError

    data class SsnMismatch(override val serviceError: ServiceError) : SsnCheckResult()
    data class UnknownSsnResult(override val serviceError: ServiceError) : SsnCheckResult()
}
