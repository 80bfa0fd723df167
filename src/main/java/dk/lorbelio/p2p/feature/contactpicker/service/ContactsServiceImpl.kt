/*
 * Fetches suggested contacts from the backend on the given dispatcher, using the application's
 * shared backend client. Both fetch methods build a cached request with field names kept as
 * declared and parse the body into SuggestedContactsResponse. They then turn the outcome into a
 * ServiceResult whose error side is wrapped in SuggestedContactsError.Unknown.
 */
package dk.lorbelio.p2p.feature.contactpicker.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.contactpicker.service.model.SuggestedContactsError
import dk.lorbelio.p2p.feature.contactpicker.service.model.SuggestedContactsResponse
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ContactsServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : SuggestedContactsService {
    /**
     * The client is looked up from the application singleton on each call rather than kept in a
     * field.
     */
    private fun getIntrepidBackend(): IntrepidBackend {
        return BaseApplication.getInstance().getIntrepidBackend()
    }

    /**
     * The whole request build and fetch runs on ioDispatcher, and the result is handed back to the
     * caller's context.
     */
    override suspend fun fetchSuggestedContacts(): ServiceResult<SuggestedContactsResponse, SuggestedContactsError> = withContext(ioDispatcher) {
        val response = build<SuggestedContactsResponse>(
                getIntrepidBackend(),
                "mobilepay-contacts-restapi/api/v1/suggestions",
                FieldNamingPolicy.IDENTITY
            )
            .apply { setResponseClass(SuggestedContactsResponse::class.java) }
            .getCached()

        // Failures are mapped through the lambda into the single Unknown error case, which carries
        // the failure value.
        response.toServiceResult { SuggestedContactsError.Unknown(it) }
    }

    /**
     * This is the same cached GET and mapping as fetchSuggestedContacts, sent to a different endpoint
     * path.
     */
    override suspend fun fetchSuggestedContactsRetry(): ServiceResult<SuggestedContactsResponse, SuggestedContactsError> = withContext(ioDispatcher) {
        val response = build<SuggestedContactsResponse>(
                getIntrepidBackend(),
                "activity-restapi/api/v1/suggestions",
                FieldNamingPolicy.IDENTITY
            )
            .apply { setResponseClass(SuggestedContactsResponse::class.java) }
            .getCached()

        response.toServiceResult { SuggestedContactsError.Unknown(it) }
    }

}
