package dk.lorbelio.p2p.feature.gifts.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The outcome of creating a gift (its wrapping, greeting and item): the new gift's id, or why it
 * failed.
 */
sealed class CreateGift {
    data class Success(val giftId: String) : CreateGift()

    sealed class Error : CreateGift() {
        data class UnknownServiceError(val serviceError: ServiceError) : Error()
        data class GenericError(val throwable: Throwable) : Error()
    }
}
