/*
 * Reports SimpleAction.Clear to Mixpanel as "Change Phone Number" through trackAndToast and
 * ignores every other event.
 */
package app.analytics2

import app.action.SimpleAction
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event

class ChangePhoneNumberTracker(
    private val mixpanel: MixpanelTracker
) : AnalyticsListener {
    override fun onEvent(event: Event) {
        // The early return narrows event to SimpleAction for the when below.
        if (event !is SimpleAction) return
        when (event) {
            is SimpleAction.Clear -> {
                mixpanel.trackAndToast("Change Phone Number")
            }

            else -> Unit
        }
    }
}
