package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class RequestCancellationResult {
    object Success : RequestCancellationResult()

    sealed class Error : RequestCancellationResult() {
        abstract val serviceError: ServiceError

        data class RequestCannotBeCanceled(override val serviceError: ServiceError) : Error()
        data class Unknown(override val serviceError: ServiceError) : Error()
    }
}
