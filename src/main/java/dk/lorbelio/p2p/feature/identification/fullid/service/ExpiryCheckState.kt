package dk.lorbelio.p2p.feature.identification.fullid.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ExpiryCheckState {

    object Ready : ExpiryCheckState()

    /**
     * Every ExpiryFailure exposes its ServiceError, whether Expired, SsnMismatch or Unknown.
     */
    sealed class ExpiryFailure {
        abstract val serviceError: ServiceError

        data class Expired(override val serviceError: ServiceError) : ExpiryFailure()
        data class SsnMismatch(override val serviceError: ServiceError) : ExpiryFailure()
        data class Unknown(override val serviceError: ServiceError) : ExpiryFailure()
    }
}
