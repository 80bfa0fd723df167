/*
 * Outcome of loading delivery data. Success wraps UserDeliveryData. Empty is nested under Failure,
 * so code handling Failure must cover it alongside GenericFailure.
 */
package dk.lorbelio.p2p.feature.online.delivery.repository

import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserDeliveryData
import dk.lorbelio.p2p.service.model.ServiceError

sealed class UserDeliveryDataResult {
    data class Success(
        val userDeliveryData: UserDeliveryData
    ) : UserDeliveryDataResult()

    sealed class Failure : UserDeliveryDataResult() {
        data class GenericFailure(val serviceError: ServiceError) : Failure()
        object Empty : Failure()
    }
}
