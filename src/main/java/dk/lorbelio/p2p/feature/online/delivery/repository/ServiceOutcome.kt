package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Idle or a Failure, where GenericFailure wraps the ServiceError that caused it.
 */
sealed class ServiceOutcome {
    object Idle : ServiceOutcome()
    sealed class Failure : ServiceOutcome() {
        data class GenericFailure(val serviceError: ServiceError) : Failure()
    }
}
