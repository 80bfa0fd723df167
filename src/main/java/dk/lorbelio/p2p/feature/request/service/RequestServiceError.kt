/*
 * Wraps a ServiceError in a type specific to request service calls.
 */
package dk.lorbelio.p2p.feature.request.service

import dk.lorbelio.p2p.service.model.ServiceError

data class RequestServiceError(val serviceError: ServiceError)
