/*
 * Fetches the pending activity count from the backend on an injected dispatcher and turns the raw
 * response into a ServiceResult. The request is built from the application's Intrepid backend and
 * the endpoint path, reads through getCached, and any failure is converted by mapError into a
 * PendingActivitiesErrorBase.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class PendingActivitiesServiceImpl(private val ioDispatcher: CoroutineDispatcher):
    PendingActivitiesCountService {

    private val endpoint = "activity-restapi/api/v2/activities/pendingcount"

    /**
     * A getter with no backing field, so the application instance is looked up again on every
     * access rather than held by this service.
     */
    private val backend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    /**
     * Every ServiceError maps to GenericError, so callers cannot tell error types apart
     * here.
     */
    private fun mapError(serviceError: ServiceError): PendingActivitiesErrorBase {
        return PendingActivitiesErrorBase.GenericError(serviceError)
    }

    override suspend fun getPendingActivitiesCount(): ServiceResult<PendingActivitiesCount,
            PendingActivitiesErrorBase> = withContext(ioDispatcher) {
        // IDENTITY naming tells Gson to match JSON keys to PendingActivitiesCount's property names
        // exactly, with no case conversion.
        val result = build<PendingActivitiesCount>(
            backend,
            endpoint,
            FieldNamingPolicy.IDENTITY
        ).apply { setResponseClass(PendingActivitiesCount::class.java) }
            .getCached()
        // The last expression of the withContext block becomes the function's result.
        result.toServiceResult(::mapError)
    }
}
