package dk.lorbelio.p2p.feature.activity.activityList.model

/**
 * One page of history or search results and the token of the next page.
 */
data class CompletedActivitiesResponse(
    val activities: List<ActivityResponse>,
    val pagingState: String
)
