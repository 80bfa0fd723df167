/*
 * Sends missing-address flow states to Mixpanel and ignores every other Event. The idle state
 * sends a bare event name through trackAndToast. The other states each send the current address
 * state, and completion also adds the isBlocked flag.
 */
package app.analytics2

import app.action.AddressFlowState
import app.analytics.properties.AddressStateProperty
import app.analytics.properties.BlockedAttribute
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

internal class MissingAddressTracker(
    private val mixpanel: MixpanelTracker,
) : AnalyticsListener {

    override fun onEvent(event: Event) {

        if (event !is AddressFlowState) return

        when (event) {
            // AddressFlowIdle has no fields and is matched by equality as a single object, so only
            // its event name is sent.
            AddressFlowState.AddressFlowIdle -> mixpanel.trackAndToast("View Missing Address Information")
            is AddressFlowState.StartFillInAddressFlow -> mixpanel.trackWithProperties(
                eventName = "Start Fill In Address Flow",
                AddressStateProperty(event.addressState),
            )

            is AddressFlowState.SelectTakeAPicture -> mixpanel.trackWithProperties(
                eventName = "Select Take A Picture",
                AddressStateProperty(event.addressState),
            )

            is AddressFlowState.CompleteMissingAddressFlow -> mixpanel.trackWithProperties(
                eventName = "Complete Missing Address Flow",
                AddressStateProperty(event.addressState),
                BlockedAttribute(event.isBlocked),
            )
        }.exhaustive

    }

}
