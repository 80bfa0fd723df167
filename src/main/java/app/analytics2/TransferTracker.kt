/*
 * Reports keypad actions to Mixpanel. TapNextInKeypad is the only case sent with a property, the
 * entered amount; the other five send a fixed name through trackAndToast.
 */
package app.analytics2

import app.action.KeypadAction
import app.analytics.properties.AmountEnteredAttribute
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class TransferTracker(mixpanel: MixpanelTracker) : AnalyticsListener {

    private val tracker = mixpanel

    override fun onEvent(event: Event) {
        if (event !is KeypadAction) return
        // Each case is matched with is, including ones that carry no fields, and any event that is
        // not a KeypadAction has already returned.
        when (event) {
            is KeypadAction.Back -> tracker.trackAndToast("Tap Send")

            is KeypadAction.Search -> tracker.trackAndToast("Tap Request")

            is KeypadAction.Submit -> tracker.trackAndToast("Tap Scan")

            is KeypadAction.Clear -> tracker.trackAndToast("Second Tap Selected Flow")

            is KeypadAction.TapNextInKeypad -> tracker.trackWithProperties(
                "Tap Next In Keypad",
                AmountEnteredAttribute(event.amountEntered)
            )

            is KeypadAction.Done -> tracker.trackAndToast("Dismiss Contact Capsule")
        }.exhaustive()
    }
}
