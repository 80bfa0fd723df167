/*
 * Failure type for listing action requests; any backend error becomes Unknown.
 */
package dk.lorbelio.p2p.feature.actionrequest.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ActionRequestServiceError {
    data class Unknown(val serviceError: ServiceError) : ActionRequestServiceError()
}
