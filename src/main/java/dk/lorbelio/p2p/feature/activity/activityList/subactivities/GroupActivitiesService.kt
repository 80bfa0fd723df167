package dk.lorbelio.p2p.feature.activity.activityList.subactivities

import dk.lorbelio.p2p.feature.activity.activityList.model.GroupActivitiesError
import dk.lorbelio.p2p.feature.activity.activityList.model.GroupActivitiesResponse
import dk.lorbelio.p2p.service.model.ServiceResult

interface GroupActivitiesService {
    /**
     * Both strings are required. This returns the same result and error types as
     * getP2pGroupActivities, which takes only one string.
     */
    suspend fun getGroupActivities(payKey: String, payType: String): ServiceResult<GroupActivitiesResponse, GroupActivitiesError>

    /**
     * Single-string variant of getGroupActivities, sharing its ServiceResult and GroupActivitiesError types.
     */
    suspend fun getP2pGroupActivities(activityId: String): ServiceResult<GroupActivitiesResponse, GroupActivitiesError>
}
