/*
 * Turns ActivityAction events into Mixpanel events and ignores every other Event. onEvent filters
 * by type, then a when over the ActivityAction cases picks an event name and builds its properties
 * from the event's fields. Most cases go through trackWithProperties, while the two tab cases go
 * through trackAndToast with only a name. The screen property is built once per tracker and
 * attached only to the open-item and action-card events. No state is kept between calls, so events
 * can arrive in any order.
 */
package app.analytics2

import app.action.ActivityAction
import app.action.NavigationDestination
import app.analytics.properties.ActionCardTitleProperty
import app.analytics.properties.ActionCardTitlesProperty
import app.analytics.properties.ActionSelectedProperty
import app.analytics.properties.ActivityCreatedDate
import app.analytics.properties.ActivityItemBodyProperty
import app.analytics.properties.LastSearchTermProperty
import app.analytics.properties.PendingActionCardCountAttribute
import app.analytics.properties.ProductSpecificActionCardsProperty
import app.analytics.properties.TrackerProductTypeProperty
import app.analytics.properties.ScrollDepthAttribute
import app.analytics.properties.SearchTermProperty
import app.core.base.MixpanelTracker
import app.format.TimeConverter
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

internal class ActivityListTracker(
    private val mixpanel: MixpanelTracker,
) : AnalyticsListener {

    /**
     * Created once and reused, since it depends only on the ActivityList destination, not on the
     * event.
     */
    private val screen = TrackerProductTypeProperty(NavigationDestination.ActivityList)

    override fun onEvent(event: Event) {

        // Returning early here lets the when below match only ActivityAction subtypes.
        if (event !is ActivityAction) return

        // Adding an ActivityAction subtype without a branch here stops the build, because
        // .exhaustive makes this when an expression.
        when (event) {
            is ActivityAction.ViewActivitiesOverviewTab -> mixpanel.trackWithProperties(
                eventName = "View Activities Overview Tab",
                PendingActionCardCountAttribute(event.numberOfPendingActionCards),
                ActionCardTitlesProperty(event.actionCardTitles),
                ProductSpecificActionCardsProperty(event.productSpecificActionCards),
            )

            is ActivityAction.OpenActivityItem -> mixpanel.trackWithProperties(
                eventName = "Open Activity Item",
                ActivityItemBodyProperty(event.activityItemBody),
                screen,
                ActivityCreatedDate(TimeConverter.toDuration(event.activityCreated)),
                ScrollDepthAttribute(event.scrollDepth),
            )

            is ActivityAction.ScrollScreen -> mixpanel.trackWithProperties(
                eventName = "Scroll Screen",
                ScrollDepthAttribute(event.scrollDepth),
            )

            is ActivityAction.InteractWithActionCard -> mixpanel.trackWithProperties(
                eventName = "Interact With Action Card",
                ActionCardTitleProperty(event.actionCardTitle),
                screen,
                ActionSelectedProperty(event.actionSelected),
                ActivityCreatedDate(TimeConverter.toDuration(event.activityCreated)),
            )

            is ActivityAction.ActivitiesTabOpened -> mixpanel.trackAndToast("Export Activities")
            // Matched without is, so ActivitiesTabClosed is a single object compared by equality
            // rather than checked by type.
            ActivityAction.ActivitiesTabClosed -> mixpanel.trackAndToast("Tap Activity List Search Input")

            is ActivityAction.CompleteActivityListSearch -> mixpanel.trackWithProperties(
                eventName = "Complete Activity List Search",
                LastSearchTermProperty(event.lastSearchTerm),
            )

            is ActivityAction.TapRecentActivityListSearchItem -> mixpanel.trackWithProperties(
                eventName = "Tap Recent Activity List Search Item",
                SearchTermProperty(event.searchTerm),
            )
        }.exhaustive
    }

}
