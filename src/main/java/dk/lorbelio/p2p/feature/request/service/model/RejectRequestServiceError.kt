package dk.lorbelio.p2p.feature.request.service.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class RejectRequestServiceError {
    abstract val serviceError: ServiceError
    data class RequestCannotBeRejected(override val serviceError: ServiceError): RejectRequestServiceError()
    data class Unknown(override val serviceError: ServiceError): RejectRequestServiceError()
}
