/*
 * Extension functions on TrackingManager that turn activity list events into ActivityAction values
 * and pass each one to track. None of them keeps state, and they can be called in any order. Most
 * send fields taken straight from an ActivityResponse.
 */
package dk.lorbelio.p2p.feature.activity.activityList

import app.action.ActivityAction
import app.mvi.TrackingManager
import dk.lorbelio.p2p.feature.activity.activityList.model.ActivityResponse

/**
 * Clearing everything is recorded as the tab being closed.
 */
fun TrackingManager.dispatchClearAll() {
    track(ActivityAction.ActivitiesTabClosed)
}

/**
 * A null filter is sent as an empty string.
 */
fun TrackingManager.dispatchFilterText(filterText: String?) {
    track(ActivityAction.CompleteActivityListSearch(filterText.orEmpty()))
}

/**
 * The start of loading is recorded as the tab being opened.
 */
fun TrackingManager.dispatchLoadingStarted() {
    track(ActivityAction.ActivitiesTabOpened)
}

/**
 * The activity title goes into actionCardTitle and its type into productType. A null actionSelected
 * is passed through as it is.
 */
fun TrackingManager.dispatchOpenActivity(actionSelected: String?, activityItem: ActivityResponse) {
    track(
        ActivityAction.InteractWithActionCard(
            actionSelected = actionSelected,
            actionCardTitle = activityItem.title,
            productType = activityItem.type.toString(),
            activityCreated = activityItem.date.time
        )
    )
}

/**
 * The position is sent unchanged as scrollDepth.
 */
fun TrackingManager.dispatchActivityDetail(activityItem: ActivityResponse, position: Int) {
    track(
        ActivityAction.OpenActivityItem(
            activityItemBody = activityItem.body,
            productType = activityItem.product.toString(),
            activityCreated = activityItem.date.time,
            scrollDepth = position
        )
    )
}

fun TrackingManager.dispatchSelectPosition(position: Int) {
    track(ActivityAction.ScrollScreen(position))
}

fun TrackingManager.dispatchSearch(searchTerm: String) {
    track(ActivityAction.TapRecentActivityListSearchItem(searchTerm))
}

/**
 * The count and both lists come from the same list, so they all have the same length. For example,
 * three pending items give 3, three titles and three products, in list order.
 */
fun TrackingManager.dispatchPendingActivities(pendingActivities: List<ActivityResponse>) {
    track(
        ActivityAction.ViewActivitiesOverviewTab(
            numberOfPendingActionCards = pendingActivities.size,
            actionCardTitles = pendingActivities.titles(),
            productSpecificActionCards = pendingActivities.products()
        )
    )
}

private fun List<ActivityResponse>.titles(): List<String> = map { it.title }

/**
 * This uses product, while dispatchOpenActivity sends type as productType.
 */
private fun List<ActivityResponse>.products(): List<String> = map { it.product.toString() }
