package dk.lorbelio.p2p.feature.gifts.deliveryoptions

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * State of a gift delivery.
 */

sealed class GiftDeliveryState {

    /**
     * Gift is in idle state
     */
    object Idle : GiftDeliveryState()

    /**
     * Failure cases of a delivery. GenericError holds a Throwable rather than a ServiceError, so
     * no GiftDeliveryError maps to it. The service's Generic error maps to UnknownServiceError
     * instead.
     */
    sealed class Failure : GiftDeliveryState() {

        /**
         * Unmapped error
         */
        data class GenericError(val throwable: Throwable) : Failure()

        /**
         * Generic error from the service
         */
        data class UnknownServiceError(val serviceError: ServiceError) : Failure()

        /**
         * The sender cannot receive their own gift
         */
        data class CannotReceiveOwnGift(val serviceError: ServiceError) : Failure()

        /**
         * Blocked recipient error
         */
        data class RecipientBlocked(val serviceError: ServiceError) : Failure()

        /**
         * Limit per recipient error code
         */
        data class OnePerRecipientLimit(val serviceError: ServiceError) : Failure()
    }
}
