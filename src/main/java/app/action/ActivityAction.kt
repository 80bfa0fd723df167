/*
 * Defines the closed set of activity-screen events, each an Event: singletons mark tab open and
 * close, and data classes carry search terms, card details and scroll depth.
 */
package app.action

import app.mvi.Event

sealed class ActivityAction : Event {

    object ActivitiesTabOpened : ActivityAction()

    object ActivitiesTabClosed : ActivityAction()

    data class CompleteActivityListSearch(val lastSearchTerm: String) : ActivityAction()

    data class TapRecentActivityListSearchItem(val searchTerm: String) : ActivityAction()

    data class ViewActivitiesOverviewTab(
        val numberOfPendingActionCards: Int,
        val actionCardTitles: List<String>,
        val productSpecificActionCards: List<String>
    ) : ActivityAction()

    /**
     * No range is checked on these fields, so any Long for activityCreated and any Int for
     * scrollDepth, negatives included, is accepted.
     */
    data class OpenActivityItem(
        val activityItemBody: String,
        val productType: String,
        val activityCreated: Long,
        val scrollDepth: Int
    ) : ActivityAction()

    data class ScrollScreen(val scrollDepth: Int) : ActivityAction()

    /**
     * actionSelected and actionCardTitle may be null, so this event can be built without a chosen
     * action or title.
     */
    data class InteractWithActionCard(
        val actionSelected: String?,
        val actionCardTitle: String?,
        val productType: String,
        val activityCreated: Long
    ) : ActivityAction()

}
