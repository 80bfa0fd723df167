/*
 * Reports reactions to Mixpanel. Sending includes the target and reaction type, viewing includes
 * origin and party, and Dismiss sends only a name. Other event types are ignored.
 */
package app.analytics2

import app.action.ReactionAction
import app.analytics.properties.OriginProperty
import app.analytics.properties.PartyProperty
import app.analytics.properties.ReactionTypeProperty
import app.analytics.properties.TargetTypeProperty
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class ReactionTracker(mixpanel: MixpanelTracker) : AnalyticsListener {

    private val tracker = mixpanel

    override fun onEvent(event: Event) {
        if (event !is ReactionAction) return

        // The guard above has already smart-cast event, so the is branches can read the reaction
        // fields directly.
        when (event) {
            is ReactionAction.SendReaction -> tracker.trackWithProperties(
                "Send Reaction",
                TargetTypeProperty(event.targetType),
                ReactionTypeProperty(event.reactionType)
            )

            is ReactionAction.ViewReaction -> tracker.trackWithProperties(
                "View Reaction",
                OriginProperty(event.origin),
                PartyProperty(event.party)
            )

            // Dismiss is an object, so it is matched without is and carries no properties.
            ReactionAction.Dismiss -> tracker.trackAndToast("Complete Reaction")
        }.exhaustive()
    }
}
