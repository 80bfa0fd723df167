/*
 * Reports the two home-screen toast actions to Mixpanel: a shown toast with its toast type, and an
 * interaction with its interaction type. Any event that is not a HomeScreenAction is ignored.
 */
package app.analytics2

import app.action.HomeScreenAction
import app.analytics.properties.InteractionTypeProperty
import app.analytics.properties.ToastTypeProperty
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class HomeScreenToastTracker(mixpanel: MixpanelTracker) : AnalyticsListener {
    override fun onEvent(event: Event) {
        if (event !is HomeScreenAction) return
        when (event) {
            is HomeScreenAction.ShowHomeScreenToast -> tracker.trackWithProperties(
                "Home Screen Toast Shown",
                ToastTypeProperty(event.toastType)
            )

            is HomeScreenAction.InteractWithHomeScreenToast -> tracker.trackWithProperties(
                "Interact With Home Screen Toast",
                InteractionTypeProperty(event.interactionType)
            )
        }.exhaustive()
    }

    /**
     * Declared after onEvent but initialized in the constructor, so it is set before onEvent can
     * run.
     */
    private val tracker = mixpanel
}
