/*
 * Fetches activity history, the full activity list, search results and a file export from the
 * activity REST API on the Intrepid backend. Each call builds a request with the shared build
 * helper or ByteArrayRequest, adds query parameters, and converts backend ServiceError values into
 * feature error types through the private map functions. The suspend calls switch to the injected
 * ioDispatcher, while history is returned as an RxJava Observable.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivitiesError
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivitiesResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.CompletedActivitiesResponse
import dk.lorbelio.p2p.helper.model.FileDataModel
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.ByteArrayRequest
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import filehelper.FileDataModelHelper
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ActivityListServiceImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val fileDataModelHelper: FileDataModelHelper
) : ActivityListService {

    /**
     * Looked up from the application singleton on every access rather than stored, so each request
     * uses whatever backend the application returns at that moment.
     */
    private val backend: IntrepidBackend
        get() = BaseApplication.getInstance().getIntrepidBackend()


    /**
     * Requests history in pages of 25; failures stay as ServiceResult2 and are not mapped to a
     * feature error type.
     */
    override fun observeCompletedActivities(pagingState: String?): Observable<ServiceResult2<CompletedActivitiesResponse>> {
        val request = build<CompletedActivitiesResponse>(
            backend,
            "activity-restapi/api/v2/activities/history",
            FieldNamingPolicy.IDENTITY
        )
            .addQueryParam("pageSize", "25").apply {
                // A null or empty pagingState leaves the parameter out entirely, so the backend
                // receives no page cursor.
                if (!pagingState.isNullOrEmpty()) {
                    addQueryParam("pagingState", pagingState)
                }
            }
            .setResponseClass(CompletedActivitiesResponse::class.java)
        return request.observeGet()
    }

    /**
     * Errors are mapped by mapActivityListAllError, so a timeout stays distinguishable from other
     * failures.
     */
    override suspend fun getAllActivities(): ServiceResult<ActivitiesResponse, ActivitiesError> {
        return withContext(ioDispatcher) {
            val request = build<ActivitiesResponse>(
                backend,
                "activity-restapi/api/v2/activities/all",
                FieldNamingPolicy.IDENTITY
            )
                .apply { setResponseClass(ActivitiesResponse::class.java) }
            // Uses getCached, where search and export call get.
            request
                .getCached()
                .toServiceResult(::mapActivityListAllError)
        }
    }

    /**
     * searchTerm is always sent, even when empty; no page size is set, unlike history.
     */
    override suspend fun searchActivities(searchTerm: String, pagingState: String?): ServiceResult<CompletedActivitiesResponse, ActivityListSearchServiceError> {
        return withContext(ioDispatcher) {
            val request = build<CompletedActivitiesResponse>(
                backend,
                "activity-restapi/api/v2/activities/search",
                FieldNamingPolicy.IDENTITY
            )
                .addQueryParam("searchTerm", searchTerm).apply {
                    if (!pagingState.isNullOrEmpty()) {
                        addQueryParam("pagingState", pagingState)
                    }
                }.setResponseClass(CompletedActivitiesResponse::class.java)
            request
                .get()
                .toServiceResult(::mapActivityListSearchError)
        }
    }

    /**
     * Downloads raw bytes; only the Success branch is turned into a FileDataModel, and a Failure
     * is returned as it is.
     */
    override suspend fun requestActivitiesExport(): ServiceResult<FileDataModel, PendingActivitiesErrorBase> {
        return withContext(ioDispatcher) {
            ByteArrayRequest.builder2(
                backend,
                "activity-restapi/api/v2/activities/export"
            )
                .get()
                .toServiceResult(::mapRequestActivityExportError)
                .let {
                    // The raw byte response carries the headers needed to build the file model.
                    // Without them toFileDataModel throws, and this is not mapped to an export
                    // error.
                    when (it) {
                        is ServiceResult.Success -> ServiceResult.Success(fileDataModelHelper.toFileDataModel(it))
                        is ServiceResult.Failure -> it
                    }
                }
        }
    }

    /**
     * Only Timeout gets its own case: a ServiceError with errorType Timeout becomes
     * ActivitiesError.Timeout, any other type becomes UnknownServiceError, and both keep the
     * original error.
     */
    private fun mapActivityListAllError(error: ServiceError): ActivitiesError = error.let { e ->
        when (e.errorType) {
            ServiceError.ErrorType.Timeout -> ActivitiesError.Timeout(e)
            else -> ActivitiesError.UnknownServiceError(e)
        }
    }

    /**
     * Every search failure becomes Unknown, so callers cannot tell timeouts apart from other
     * errors here.
     */
    private fun mapActivityListSearchError(error: ServiceError): ActivityListSearchServiceError = error.let(ActivityListSearchServiceError::Unknown)

    /**
     * All export failures become GenericError wrapping the original ServiceError.
     */
    private fun mapRequestActivityExportError(error: ServiceError): PendingActivitiesErrorBase = error.let(PendingActivitiesErrorBase::GenericError)
}
