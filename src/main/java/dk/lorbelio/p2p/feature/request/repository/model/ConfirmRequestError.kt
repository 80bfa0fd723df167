/*
 * Sorts the reasons a request confirmation failed into a closed set of cases, and each case keeps
 * the underlying service error. Because every case overrides serviceError, callers can read it
 * without matching the case, while a when over the sealed type must cover all six.
 */
package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ConfirmRequestError {
    abstract val serviceError: ServiceError

    data class TooManyPayers(override val serviceError: ServiceError) : ConfirmRequestError()
    data class NonDistinctPayers(override val serviceError: ServiceError) : ConfirmRequestError()
    data class MaximumRequestAmountReached(override val serviceError: ServiceError) : ConfirmRequestError()
    data class PayerDoesNotExist(override val serviceError: ServiceError) : ConfirmRequestError()
    data class CannotCreateRequestForSelf(override val serviceError: ServiceError) : ConfirmRequestError()
    data class UnknownError(override val serviceError: ServiceError) : ConfirmRequestError()
}
