/*
 * Sorts a cancel failure into a not-cancellable case or an unknown one.
 */
package dk.lorbelio.p2p.feature.request.service.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class CancelRequestServiceError {
    /**
     * Both cases expose their ServiceError through this shared property.
     */
    abstract val serviceError: ServiceError
    data class RequestCannotBeCanceled(override val serviceError: ServiceError): CancelRequestServiceError()
    data class Unknown(override val serviceError: ServiceError): CancelRequestServiceError()
}
