/*
 * Outcome of setting a gift card's archived flag: a data-less success, or an error wrapping a
 * service error or throwable.
 */
package dk.lorbelio.p2p.feature.gifts.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class UpdateGiftCardIsArchivedStatus {

    object Success : UpdateGiftCardIsArchivedStatus()

    sealed class Error : UpdateGiftCardIsArchivedStatus() {
        data class UnknownServiceError(val serviceError: ServiceError) : Error()
        data class GenericError(val throwable: Throwable) : Error()
    }
}
