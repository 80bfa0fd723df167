/*
 * Fetches the shops near a coordinate from the backend and wraps the outcome in a ServiceResult.
 * Work runs on the injected dispatcher. A request for the coordinates is built, given the list
 * type token, and read through getCached. Any error is then mapped to ShopsNearbyError.Unknown.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.ShopNearby
import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.model.ShopsNearbyError
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ShopsNearbyServiceImpl(private val ioDispatcher: CoroutineDispatcher) : ShopsNearbyService {

    /**
     * Looked up from the application singleton on each access, not stored.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    override suspend fun fetchShopsNearby(
        latitude: Double,
        longitude: Double
    ): ServiceResult<List<ShopNearby>, ShopsNearbyError> = withContext(ioDispatcher) {
        val jsonRequest = build<List<ShopNearby>>(
            intrepidBackend,
            "mobilepay-contacts-restapi/api/v1/nearbyshops?GpsLatitude=$latitude&GpsLongitude=$longitude",
            FieldNamingPolicy.IDENTITY
        ).apply {
            // Gives the request the full List<ShopNearby> type to parse into.
            setResponseType(ShopNearbyListTypeToken().type)
        }
        val response = jsonRequest.getCached()
        response.toServiceResult(UnknownErrorMapper)
    }
}
