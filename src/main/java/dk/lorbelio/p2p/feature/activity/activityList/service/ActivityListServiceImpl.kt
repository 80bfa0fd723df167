package dk.lorbelio.p2p.feature.activity.activityList.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivitiesError
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivitiesResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.CompletedActivitiesResponse
import dk.lorbelio.p2p.helper.model.FileDataModel
import dk.lorbelio.p2p.service.Result
import dk.lorbelio.p2p.service.ResultWithHeaders
import dk.lorbelio.p2p.service.backend.azure.ByteArrayRequest
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import filehelper.FileDataModelHelper
import io.reactivex.i_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ActivityListServiceImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val fileDataModelHelper: FileDataModelHelper
) : ActivityListService {

    /**
     * Read from the application on every access, so a replaced backend is picked up.
     */
    private val backend: IntrepidBackend
        get() = BaseApplication.getInstance().backend


    /**
     * Pages hold 25 entries; pass the previous response's pagingState to fetch the next page.
     */
    override fun observeCompletedActivities(pagingState: String?): i_2<Result<CompletedActivitiesResponse>> {
        val request = JsonRequest.build<CompletedActivitiesResponse>(
            backend = backend,
            path = "activity-restapi/api/v2/activities/history",
            fieldNamingPolicy = FieldNamingPolicy.IDENTITY
        )
            .query("pageSize", "25").apply {
                // Null and empty pagingState both omit the parameter, which requests the first
                // page.
                if (!pagingState.isNullOrEmpty()) {
                    query("pagingState", pagingState)
                }
            }
            .response(CompletedActivitiesResponse::class.java)
        return request.get()
    }

    override suspend fun getAllActivities(): ServiceResult<ActivitiesResponse, ActivitiesError> {
        // All network work runs on ioDispatcher, so this is safe to call from the main thread.
        return withContext(ioDispatcher) {
            val request = JsonRequest.build<ActivitiesResponse>(
                backend = backend,
                path = "activity-restapi/api/v2/activities/all",
                fieldNamingPolicy = FieldNamingPolicy.IDENTITY
            )
                .apply { response(ActivitiesResponse::class.java) }
            // This uses the cached GET variant; search below uses the plain one.
            request
                .executeGetCachedRequest()
                .toServiceResult(::mapActivityListAllError)
        }
    }

    override suspend fun searchActivities(searchTerm: String, pagingState: String?): ServiceResult<CompletedActivitiesResponse, ActivityListSearchServiceError> {
        return withContext(ioDispatcher) {
            val request = JsonRequest.build<CompletedActivitiesResponse>(
                backend = backend,
                path = "activity-restapi/api/v2/activities/search",
                fieldNamingPolicy = FieldNamingPolicy.IDENTITY
            )
                .query("searchTerm", searchTerm).apply {
                    // Null and empty pagingState both omit the parameter, so the first page of
                    // matches is returned.
                    if (!pagingState.isNullOrEmpty()) {
                        query("pagingState", pagingState)
                    }
                }.response(CompletedActivitiesResponse::class.java)
            request
                .executeGetRequest()
                .toServiceResult(::mapActivityListSearchError)
        }
    }

    override suspend fun requestActivitiesExport(): ServiceResult<FileDataModel, RequestActivitiesExportServiceError> {
        return withContext(ioDispatcher) {
            ByteArrayRequest.build(
                backend = backend,
                path = "activity-restapi/api/v2/activities/export"
            )
                .executeGetRequest()
                .let {
                    // The raw byte response carries headers needed to build the file model
                    it as ResultWithHeaders
                    // The cast above throws ClassCastException if the result carries no headers,
                    // and this is not mapped to an export error.
                    Result.create(fileDataModelHelper.convertToFileDataModel(it))
                }
                .toServiceResult(::mapRequestActivityExportError)
        }
    }

    /**
     * Only timeouts get their own error; every other error type becomes UnknownServiceError.
     */
    private fun mapActivityListAllError(error: ServiceError): ActivitiesError = error.let { e ->
        when (e.errorType) {
            is ServiceError.ErrorType.Timeout -> ActivitiesError.Timeout(e)
            else -> ActivitiesError.UnknownServiceError(e)
        }
    }

    /**
     * Every failure, whatever its type, maps to Unknown.
     */
    private fun mapActivityListSearchError(error: ServiceError): ActivityListSearchServiceError = error.let(ActivityListSearchServiceError::Unknown)

    private fun mapRequestActivityExportError(error: ServiceError): RequestActivitiesExportServiceError = error.let(RequestActivitiesExportServiceError::GenericError)
}
