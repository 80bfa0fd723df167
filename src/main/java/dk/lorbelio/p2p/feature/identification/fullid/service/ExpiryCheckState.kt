/*
 * Models an expiry check as Ready or as one of three ExpiryFailure cases that each hold a
 * ServiceError. ExpiryFailure is nested inside ExpiryCheckState but does not extend it, so a when
 * over ExpiryCheckState only sees Ready.
 */
package dk.lorbelio.p2p.feature.identification.fullid.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ExpiryCheckState {

    object Ready : ExpiryCheckState()

    /**
     * Every ExpiryFailure exposes its ServiceError, whether Expired, SsnMismatchFailure or
     * UnknownExpiryFailure.
     */
    sealed class ExpiryFailure {
        abstract val serviceError: ServiceError

        data class Expired(override val serviceError: ServiceError) : ExpiryFailure()
        data class SsnMismatchFailure(override val serviceError: ServiceError) : ExpiryFailure()
        data class UnknownExpiryFailure(override val serviceError: ServiceError) : ExpiryFailure()
    }
}
