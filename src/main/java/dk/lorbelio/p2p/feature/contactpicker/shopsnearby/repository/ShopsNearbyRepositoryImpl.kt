/*
 * Loads nearby shops through ShopsNearbyService and turns the outcome into a ShopsNearbyState.
 * loadShopsNearby passes the coordinates to the service. mapResult then maps a Success to Loaded
 * with shops ordered by distance, and a Failure to Error with the service's error. Thrown
 * exceptions also become Error, except cancellation, which propagates.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository

import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository.model.ShopsNearbyState
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.ShopsNearbyService
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.LoadShopsNearbyData
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.ShopNearby
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.ShopsNearbyError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import util.exhaustive
import kotlin.coroutines.cancellation.CancellationException

internal class ShopsNearbyRepositoryImpl(
    private val service: ShopsNearbyService
) : ShopsNearbyRepository {

    /**
     * Exceptions thrown by the fetch, other than cancellation, are returned as an Error state, not rethrown.
     */
    override suspend fun loadShopsNearby(data: LoadShopsNearbyData) =
        try {
            mapResult(service.fetchShopsNearby(data.latitude, data.longitude))
        } catch (exception: CancellationException) {
            // Rethrown so a cancelled coroutine stops rather than reporting a load error; this
            // catch must stay before the generic Exception one.
            throw exception
        } catch (exception: Exception) {
            ShopsNearbyState.Error(exception.toServiceError())
        }

    // Successful results are sorted by distance, nearest first
    private fun mapResult(result: ServiceResult<List<ShopNearby>, ShopsNearbyError>) = when (result) {
        is ServiceResult.Success -> ShopsNearbyState.Loaded(result.data.sortedWith(DistanceComparator()))
        is ServiceResult.Failure -> ShopsNearbyState.Error(result.error.serviceError)
    }.exhaustive

    private class DistanceComparator : Comparator<ShopNearby> {
        /**
         * Ascending distance; sortedWith is stable, so shops at equal distance keep the service's
         * order.
         */
        override fun compare(o1: ShopNearby, o2: ShopNearby) = compareValues(o1.distance, o2.distance)
    }
}
