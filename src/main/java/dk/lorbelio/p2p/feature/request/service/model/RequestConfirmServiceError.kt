package dk.lorbelio.p2p.feature.request.service.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class RequestConfirmServiceError {
    abstract val serviceError: ServiceError

    data class TooManyPayers(override val serviceError: ServiceError) : RequestConfirmServiceError()
    data class NonDistinctPayers(override val serviceError: ServiceError) : RequestConfirmServiceError()
    data class MaximumRequestAmountReached(override val serviceError: ServiceError) : RequestConfirmServiceError()
    data class PayerDoesNotExist(override val serviceError: ServiceError) : RequestConfirmServiceError()
    data class CannotCreateRequestForSelf(override val serviceError: ServiceError) : RequestConfirmServiceError()
    data class UnknownError(override val serviceError: ServiceError) : RequestConfirmServiceError()
}
