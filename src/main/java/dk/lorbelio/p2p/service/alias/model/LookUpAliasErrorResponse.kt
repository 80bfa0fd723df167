/*
 * Splits alias lookup failures into a not-found case and a catch-all case, each carrying its
 * ServiceError.
 */
package dk.lorbelio.p2p.service.alias.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class LookUpAliasErrorResponse {
    abstract val serviceError: ServiceError

    /**
     * Covers every lookup failure other than a missing alias.
     */
    data class Unknown(override val serviceError: ServiceError) : LookUpAliasErrorResponse()
    // Alias was not found
    data class NotFound(override val serviceError: ServiceError) : LookUpAliasErrorResponse()
}
