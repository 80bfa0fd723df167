package dk.lorbelio.p2p.feature.subscriptions.model

import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse

/**
 * The payments of one agreement, as activities: pending, done and planned. pagingState asks for
 * the next page of the history and is null on the last one.
 */
data class PaymentsResponse(
    val pendingActivities: List<ActivityResponse>,
    val historyActivities: List<ActivityResponse>,
    val futureActivities: List<ActivityResponse>,
    val pagingState: String? = null
)
