package dk.lorbelio.p2p.feature.activity.activityList

import app.action.ActivityAction
import app.mvi.TrackingManager
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse

/**
 * Only the tab-closed action is dispatched.
 */
fun TrackingManager.dispatchClearAll() {
    dispatch(action = ActivityAction.ActivitiesTabClosed)
}

fun TrackingManager.dispatchFilterText(filterText: String?) {
    // A null filter is sent as an empty string.
    dispatch(action = ActivityAction.CompleteActivityListSearch(filterText.orEmpty()))
}

fun TrackingManager.dispatchLoadingStarted() {
    dispatch(ActivityAction.ActivitiesTabOpened)
}

/**
 * The activity title goes into `type` and its type into `product`. A null actionSelected is passed
 * through as the title.
 */
fun TrackingManager.dispatchOpenActivity(actionSelected: String?, activityItem: ActivityResponse) {
    dispatch(
        action = ActivityAction.InteractWithActionCard(
            title = actionSelected,
            type = activityItem.title,
            product = activityItem.type.toString(),
            happenedAt = activityItem.date.time
        ),
    )
}

/**
 * The position is sent unchanged as cellPosition.
 */
fun TrackingManager.dispatchActivityDetail(activityItem: ActivityResponse, position: Int) {
    dispatch(
        ActivityAction.OpenActivityItem(
            activityDisplayName = activityItem.body,
            product = activityItem.product.toString(),
            timeStamp = activityItem.date.time,
            cellPosition = position
        )
    )
}

fun TrackingManager.dispatchSelectPosition(position: Int) {
    dispatch(action = ActivityAction.ScrollScreen(position))
}

fun TrackingManager.dispatchSearch(searchTerm: String) {
    dispatch(ActivityAction.TapRecentActivityListSearchItem(searchTerm))
}

/**
 * Names and products keep the list order, so entry i of each belongs to the same activity. An
 * empty list sends a count of 0 and two empty lists.
 */
fun TrackingManager.dispatchPendingActivities(pendingActivities: List<ActivityResponse>) {
    dispatch(
        action = ActivityAction.ViewActivitiesOverviewTab(
            activityCount = pendingActivities.size,
            displayNames = pendingActivities.titles(),
            products = pendingActivities.products()
        )
    )
}

private fun List<ActivityResponse>.titles(): List<String> = map { it.title }

private fun List<ActivityResponse>.products(): List<String> = map { it.product.toString() }
