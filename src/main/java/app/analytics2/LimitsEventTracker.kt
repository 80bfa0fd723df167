/*
 * Maps the three InvoiceNavEvent cases to fixed event names sent through trackAndToast and ignores
 * every other event.
 */
package app.analytics2

import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import app.action.InvoiceNavEvent
import util.exhaustive

class LimitsEventTracker
internal constructor(
    private val mixpanel: MixpanelTracker
) : AnalyticsListener {
    override fun onEvent(event: Event) {
        if (event !is InvoiceNavEvent)
            return
        when (event) {
            is InvoiceNavEvent.Dismiss -> {
                mixpanel.trackAndToast("Open Limits Info Screen")
            }

            // Finish is matched by equality without is, so it is a single object rather than a
            // class.
            InvoiceNavEvent.Finish -> {
                mixpanel.trackAndToast("Start Raise Limits Flow")
            }

            is InvoiceNavEvent.Retry -> {
                mixpanel.trackAndToast("Raise Limits")
            }
        }.exhaustive

    }
}
