/*
 * Sends one Mixpanel event for each of two receipt-option actions, taking the product type and
 * payment type from the action itself. The option selection also records which menu option was
 * chosen; all other actions are ignored.
 */
package app.analytics2

import app.action.ReceiptOptionAction
import app.analytics.properties.MenuOptionTypeProperty
import app.analytics.properties.PaymentTypeProperty
import app.analytics.properties.TrackerProductTypeProperty
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event

class ReceiptOptionsTracker(private val mixpanel: MixpanelTracker): AnalyticsListener {

    override fun onEvent(event: Event) {
        if (event !is ReceiptOptionAction) return

        // Only these two subtypes are handled; any other ReceiptOptionAction sends nothing.
        when (event) {
            is ReceiptOptionAction.TapReceiptOptionsButton -> {

                val items = arrayOf(
                    TrackerProductTypeProperty(event.productType),
                    PaymentTypeProperty(event.paymentType),
                )

                mixpanel.trackWithProperties(
                    "Tap Receipt Options Button",
                    *items
                )
            }

            is ReceiptOptionAction.SelectReceiptOption -> {

                // The chosen menu option type sits between the product type and the payment type.
                val items = arrayOf(
                    TrackerProductTypeProperty(event.productType),
                    MenuOptionTypeProperty(event.menuOptionType),
                    PaymentTypeProperty(event.paymentType),
                )

                mixpanel.trackWithProperties(
                    "Select Receipt Option",
                    *items
                )
            }
        }
    }
}
