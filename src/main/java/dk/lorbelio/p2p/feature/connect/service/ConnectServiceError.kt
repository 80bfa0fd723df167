/*
 * Sorts connect setup failures into distinct cases, each keeping the raw ServiceError it was
 * mapped from.
 */
package dk.lorbelio.p2p.feature.connect.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class ConnectServiceError {
    data class Underaged(
        val serviceError: ServiceError
    ) : ConnectServiceError()

    data class AuthenticationRequestExpired(
        val serviceError: ServiceError
    ) : ConnectServiceError()

    data class Unknown(
        val serviceError: ServiceError
    ) : ConnectServiceError()
}
