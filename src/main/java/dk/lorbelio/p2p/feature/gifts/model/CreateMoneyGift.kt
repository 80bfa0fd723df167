package dk.lorbelio.p2p.feature.gifts.model

import dk.lorbelio.p2p.feature.gifts.GiftData
import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The outcome of creating a money gift and the gift that wraps it: the gift's data for the next
 * step, an amount outside the allowed range, or a failed call.
 */
sealed class CreateMoneyGift {
    data class Success(val giftData: GiftData) : CreateMoneyGift()

    sealed class Error : CreateMoneyGift() {
        object AmountValidationFailure : Error()
        data class UnknownServiceError(val serviceError: ServiceError) : Error()
        data class GenericError(val throwable: Throwable) : Error()
    }
}
