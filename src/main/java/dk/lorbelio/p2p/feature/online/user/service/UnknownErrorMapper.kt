/*
 * Function object that wraps any ServiceError in UpdateOnlineShoppingError.Unknown and serves as
 * the error mapper for the update request.
 */
package dk.lorbelio.p2p.feature.online.user.service

import dk.lorbelio.p2p.feature.online.user.service.model.UpdateOnlineShoppingError
import dk.lorbelio.p2p.service.model.ServiceError

internal object UnknownErrorMapper : (ServiceError) -> UpdateOnlineShoppingError.Unknown {
    override fun invoke(serviceError: ServiceError) = UpdateOnlineShoppingError.Unknown(serviceError)
}
