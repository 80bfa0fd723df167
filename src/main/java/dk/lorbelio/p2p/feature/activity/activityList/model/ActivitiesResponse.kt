package dk.lorbelio.p2p.feature.activity.activityList.model

/**
 * The activity list's first load: the pending activities, the first page of history and the token
 * of the next history page (null or empty when there is none).
 */
data class ActivitiesResponse(
    val pendingActivities: List<ActivityResponse>,
    val historyActivities: List<ActivityResponse>,
    val pagingState: String?
)
