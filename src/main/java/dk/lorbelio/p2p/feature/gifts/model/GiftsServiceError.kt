package dk.lorbelio.p2p.feature.gifts.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The failure of a gifts, marketplace or gift-card read or create call. Every service error of those
 * calls becomes Unknown.
 */
sealed class GiftsServiceError {
    data class Unknown(val serviceError: ServiceError) : GiftsServiceError()
}
