/*
 * Sends one fixed Mixpanel event name through trackAndToast for each of the six PickerEvent cases,
 * and ignores every other Event.
 */
package app.analytics2

import app.action.PickerEvent
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class AccountSecurityTracker(mixpanel: MixpanelTracker) : AnalyticsListener {

    private val tracker = mixpanel

    override fun onEvent(event: Event) {
        if (event !is PickerEvent) return
        // Calling exhaustive() on the result makes this when an expression, so the compiler
        // demands a branch for every PickerEvent case.
        when (event) {
            PickerEvent.Finish -> tracker.trackAndToast("Open Read More How We Protect Data")

            PickerEvent.Skip -> tracker.trackAndToast("Tap Do You Have A Question?")

            PickerEvent.Start -> tracker.trackAndToast("Tap On Help Icon")

            PickerEvent.Stop -> tracker.trackAndToast("Tap Forgot Password")

            PickerEvent.Pause -> tracker.trackAndToast("Tap New Card Or Account?")

            PickerEvent.Resume -> tracker.trackAndToast("Tap New Phone Number?")
        }.exhaustive()
    }
}
