/*
 * Carries either loaded limits data or the service error that stopped loading it.
 */
package dk.lorbelio.p2p.feature.limits.repository

import dk.lorbelio.p2p.service.model.ServiceError

sealed class LimitsDataResult {
    data class Success(val data: LimitsData) : LimitsDataResult()
    data class Error(val serviceError: ServiceError) : LimitsDataResult()
}
