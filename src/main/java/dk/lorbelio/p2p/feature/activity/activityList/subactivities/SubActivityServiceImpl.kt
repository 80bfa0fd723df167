/*
 * Fetches group activity data from the backend's activity REST API, in two forms: a list chosen by
 * pay key and pay type, or the group for one activity id. Both methods run on the injected
 * dispatcher, build a request typed to GroupActivitiesResponse against the same backend, and turn
 * the outcome into a service result whose error case is GroupActivitiesError.UnknownServiceError.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.activity.activityList.model.GroupActivitiesError
import dk.lorbelio.p2p.feature.activity.activityList.model.GroupActivitiesResponse
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Service for getting group activities
 */
class SubActivityServiceImpl(private val ioDispatcher: CoroutineDispatcher) :
    GroupActivitiesService {

    private val activityEndpoint = "activity-restapi/api/v2/activities"
    /**
     * The group path is the activity path plus "/group", so it becomes
     * "activity-restapi/api/v2/activities/group".
     */
    private val groupEndpoint = "$activityEndpoint/group"

    /**
     * Filters by query parameters rather than by path, and reads through getCached() instead of
     * get(), unlike getP2pGroupActivities.
     */
    override suspend fun getGroupActivities(payKey: String, payType: String) =
        withContext(ioDispatcher) {
            build<GroupActivitiesResponse>(
                    intrepidBackend,
                    groupEndpoint,
                    FieldNamingPolicy.IDENTITY
                )
                .apply {
                    // The parameters are added inside apply, so the same builder is passed on to
                    // getCached().
                    addQueryParam("payKey", payKey)
                    addQueryParam("payType", payType)
                    setResponseClass(GroupActivitiesResponse::class.java)
                }
                .getCached()
                .toServiceResult { GroupActivitiesError.UnknownServiceError(it) }
        }

    /**
     * The id is appended as a path segment, so activityId "42" requests
     * "activity-restapi/api/v2/activities/group/42".
     */
    override suspend fun getP2pGroupActivities(activityId: String) =
        withContext(ioDispatcher) {
            build<GroupActivitiesResponse>(
                    intrepidBackend,
                    "$groupEndpoint/$activityId",
                    FieldNamingPolicy.IDENTITY
                )
                .setResponseClass(GroupActivitiesResponse::class.java)
                .get()
                .toServiceResult { GroupActivitiesError.UnknownServiceError(it) }
        }

    /**
     * A getter with no backing field, so the backend is looked up from the application instance on
     * every request rather than once at construction.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend
}
