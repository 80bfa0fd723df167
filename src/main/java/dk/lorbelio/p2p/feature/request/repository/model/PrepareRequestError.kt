package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Preparing a request fails either at the alias lookup or at the user details; both keep the
 * service error.
 */
sealed class PrepareRequestError {
    abstract val serviceError: ServiceError

    data class AliasLookUpError(override val serviceError: ServiceError) : PrepareRequestError()
    data class UserDetailsError(override val serviceError: ServiceError) : PrepareRequestError()
}
