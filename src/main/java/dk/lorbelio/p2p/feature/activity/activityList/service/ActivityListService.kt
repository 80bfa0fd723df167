package dk.lorbelio.p2p.feature.activity.activityList.service

import dk.lorbelio.p2p.feature.activity.activityList.model.ActivitiesError
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivitiesResponse
import dk.lorbelio.p2p.feature.activity.activityList.model.CompletedActivitiesResponse
import dk.lorbelio.p2p.helper.model.FileDataModel
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.model.ServiceResult
import io.reactivex.Observable

/**
 * The activity list's REST calls: the pending and first history page, further history pages (Rx),
 * search and the export file.
 */
interface ActivityListService {
    suspend fun getAllActivities(): ServiceResult<ActivitiesResponse, ActivitiesError>

    fun observeCompletedActivities(pagingState: String?): Observable<ServiceResult2<CompletedActivitiesResponse>>

    suspend fun searchActivities(searchTerm: String, pagingState: String?): ServiceResult<CompletedActivitiesResponse, ActivityListSearchServiceError>

    suspend fun requestActivitiesExport(): ServiceResult<FileDataModel, PendingActivitiesErrorBase>
}
