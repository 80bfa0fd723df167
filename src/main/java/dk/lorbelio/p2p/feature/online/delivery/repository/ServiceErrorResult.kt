package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Empty is the non-failure outcome; only GenericFailure carries an error.
 */
sealed class ServiceErrorResult {
    sealed class Failure : ServiceErrorResult() {
        data class GenericFailure(val serviceError: ServiceError) : Failure()
    }

    object Empty : ServiceErrorResult()
}
