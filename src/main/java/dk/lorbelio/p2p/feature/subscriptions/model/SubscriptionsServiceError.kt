package dk.lorbelio.p2p.feature.subscriptions.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * A failed subscriptions call that keeps the backend's ServiceError.
 */
sealed class SubscriptionsServiceError {
    data class Unknown(val serviceError: ServiceError) : SubscriptionsServiceError()
}
