/*
 * Failure type for an online-shopping update; its only case, Unknown, wraps the underlying service
 * error.
 */
package dk.lorbelio.p2p.feature.online.user.service.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class UpdateOnlineShoppingError {
    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : UpdateOnlineShoppingError()
}
