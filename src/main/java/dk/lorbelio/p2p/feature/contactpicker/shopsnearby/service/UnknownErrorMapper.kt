/*
 * Maps every ServiceError to ShopsNearbyError.Unknown, so the service reports each failure under
 * that single case.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service

import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.ShopsNearbyError
import dk.lorbelio.p2p.service.model.ServiceError

internal object UnknownErrorMapper : (ServiceError) -> ShopsNearbyError.Unknown {
    override fun invoke(serviceError: ServiceError) = ShopsNearbyError.Unknown(serviceError)
}
