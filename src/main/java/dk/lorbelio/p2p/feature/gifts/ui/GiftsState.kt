/*
 * Outcomes GiftsActivity handles: a service error during initialization, or a gift card load
 * failure message.
 */
package dk.lorbelio.p2p.feature.gifts.ui

import dk.lorbelio.p2p.service.model.ServiceError

sealed class GiftsState {

    data class InitializationError(val serviceError: ServiceError) : GiftsState()

    data class GiftCardDataLoadFailure(val message: String) : GiftsState()
}
