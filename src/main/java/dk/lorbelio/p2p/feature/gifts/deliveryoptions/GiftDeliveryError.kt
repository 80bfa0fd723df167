package dk.lorbelio.p2p.feature.gifts.deliveryoptions

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Error of a gift delivery reported by the service.
 */
sealed class GiftDeliveryError {

    /**
     * Generic error from the service
     */
    data class Generic(val serviceError: ServiceError) : GiftDeliveryError()

    /**
     * The sender cannot receive their own gift
     */
    data class CannotReceiveOwnGift(val serviceError: ServiceError) : GiftDeliveryError()

    /**
     * Blocked recipient error code
     */
    data class RecipientBlocked(val serviceError: ServiceError) : GiftDeliveryError()

    /**
     * Limit per recipient error code
     */
    data class OnePerRecipientLimit(val serviceError: ServiceError) : GiftDeliveryError()
}
