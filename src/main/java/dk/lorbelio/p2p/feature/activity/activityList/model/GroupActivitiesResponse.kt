package dk.lorbelio.p2p.feature.activity.activityList.model

/**
 * The activities of one group (a group request or shared payment), as the group endpoint sends them.
 */
data class GroupActivitiesResponse(
    val activities: List<ActivityResponse>
)
