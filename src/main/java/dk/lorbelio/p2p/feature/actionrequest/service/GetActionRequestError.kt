/*
 * Failures when fetching one action request: a distinct not-found case, otherwise the wrapped
 * ServiceError.
 */
package dk.lorbelio.p2p.feature.actionrequest.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class GetActionRequestError {
    object NotFoundGetActionRequestError : GetActionRequestError()

    data class Unknown(val serviceError: ServiceError) : GetActionRequestError()
}
