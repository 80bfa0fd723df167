/*
 * Models the states of a nearby-shops lookup: permission missing, loading, a location fix too
 * imprecise (with its exception), a loaded shop list, or a failed call carrying its service error.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository.model

import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.ShopNearby
import dk.lorbelio.p2p.service.model.ServiceError

sealed class ShopsNearbyState {
    object PermissionNotGranted : ShopsNearbyState()

    object Loading : ShopsNearbyState()

    data class InsufficientGpsAccuracy(val exception: Exception) : ShopsNearbyState()

    data class Loaded(
        val shopsNearby: List<ShopNearby>
    ) : ShopsNearbyState()

    data class Error(
        val serviceError: ServiceError
    ) : ShopsNearbyState()
}
