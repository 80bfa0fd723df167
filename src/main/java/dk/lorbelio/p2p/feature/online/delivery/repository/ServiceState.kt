package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Same shape as ServiceOutcome: Idle, or Failure.GenericFailure carrying a ServiceError.
 */
sealed class ServiceState {
    object Idle : ServiceState()
    sealed class Failure : ServiceState() {
        data class GenericFailure(val serviceError: ServiceError) : Failure()
    }
}
