/*
 * Fetches and joins the campaigns that highlight profile menu entries through the Intrepid
 * backend. The suspend fetch sends a GET for the caller's own campaigns, filtered by platform,
 * country and version, on the injected dispatcher, and maps failures to an error type. The other
 * method returns an Observable that POSTs an empty map to one campaign's participate path.
 */
package dk.lorbelio.p2p.feature.service.profile

import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItemListParams
import dk.lorbelio.p2p.feature.service.profile.model.HighlightedMenuItemsError
import dk.lorbelio.p2p.feature.service.profile.model.HighlightedMenuItemsResponse
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import dk.lorbelio.p2p.service.ServiceResult2
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ProfileMenuHighlightServiceImpl(
    private val intrepidBackend: IntrepidBackend,
    private val ioDispatcher: CoroutineDispatcher
) : HighlightedMenuItemsService {

    companion object {
        /**
         * Base path shared by both requests; each appends its own campaign path to it.
         */
        private const val MENU_HIGHLIGHT_ENDPOINT = "bluedot-restapi/api/v1"
    }

    override suspend fun fetchHighlightedMenuItems(params: HighlightedMenuItemListParams): ServiceResult<HighlightedMenuItemsResponse, out HighlightedMenuItemsError> =
        withContext(ioDispatcher) {
            val request = build<HighlightedMenuItemsResponse>(intrepidBackend, "$MENU_HIGHLIGHT_ENDPOINT/campaigns/me")
                .addQueryParam("platform", params.platform)
                .addQueryParam("country", params.countryCode)
                .addQueryParam("version", params.version)
                .setResponseClass(HighlightedMenuItemsResponse::class.java)
                .get()

            // A failure arrives as a ServiceError and is wrapped as Unknown, the only case the
            // error type defines.
            return@withContext request.toServiceResult { HighlightedMenuItemsError.Unknown(it) }
        }

    /**
     * Unlike the fetch, this has no dispatcher switch, and with a Unit payload it reports only
     * success or failure.
     */
    override fun observeHighlightedMenuItems(id: String): Observable<ServiceResult2<Unit>> =
        build<Unit>(intrepidBackend, "$MENU_HIGHLIGHT_ENDPOINT/campaigns/$id/participate")
            .observePost(emptyMap<Any, Any>())
}
