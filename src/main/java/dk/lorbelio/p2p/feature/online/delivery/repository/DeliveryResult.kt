/*
 * Payload-free delivery outcome. Empty is the non-failure case, and failures carry either a
 * ServiceError or an optional throwable.
 */
package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.service.model.ServiceError

sealed class DeliveryResult {
    object Empty : DeliveryResult()

    sealed class Failure : DeliveryResult() {
        data class GenericFailure(val serviceError: ServiceError) : Failure()
        data class UnknownFailure(val throwable: Throwable?) : Failure()
    }
}
