package dk.lorbelio.p2p.service.model.userretail

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Why a call to the user-retail service failed. Every failure is mapped to Unknown.
 */
sealed class UserRetailServiceError {
    data class Unknown(val serviceError: ServiceError) : UserRetailServiceError()
}
