package dk.lorbelio.p2p.feature.gifts.deliveryoptions

import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.service.model.ServiceError

/**
 * View state of a gift delivery.
 */
sealed class GiftDeliveryViewState {

    /**
     * Gift is in idle state
     */
    object Idle : GiftDeliveryViewState()

    /**
     * Failure cases for the view. These are the same as GiftDeliveryUiState.Failure, including
     * UnknownUserError. UnknownUserError carries an Alias instead of a ServiceError, so
     * toGiftDeliveryViewState never creates it.
     */
    sealed class Failure : GiftDeliveryViewState() {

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

        /**
         * Gift failed due to unknown user
         */
        data class UnknownUserError(val alias: Alias) : Failure()
    }
}
