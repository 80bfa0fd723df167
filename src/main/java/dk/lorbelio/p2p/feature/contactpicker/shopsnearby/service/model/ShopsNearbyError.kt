/*
 * Nearby-shops service errors; every case exposes its ServiceError, and Unknown is the only case.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model

import androidx.annotation.Keep
import dk.lorbelio.p2p.service.model.ServiceError

@Keep
sealed class ShopsNearbyError {
    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : ShopsNearbyError()
}
