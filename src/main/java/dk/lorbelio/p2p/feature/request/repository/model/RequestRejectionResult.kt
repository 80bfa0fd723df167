package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class RequestRejectionResult {
    object Success : RequestRejectionResult()

    sealed class Error : RequestRejectionResult() {
        abstract val serviceError: ServiceError

        data class RequestCannotBeRejected(override val serviceError: ServiceError) : Error()
        data class Unknown(override val serviceError: ServiceError) : Error()
    }
}
