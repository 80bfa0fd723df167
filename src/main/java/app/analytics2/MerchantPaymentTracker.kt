package app.analytics2

import app.action.NavigationDestination
import app.action.PaymentAction2
import app.analytics.properties.ExitReasonProperty
import app.analytics.properties.MerchantIdProperty
import app.analytics.properties.PartialCaptureProperty
import app.analytics.properties.PaymentAmountAttribute
import app.analytics.properties.PaymentIdProperty
import app.analytics.properties.PaymentPointIdProperty
import app.analytics.properties.PaymentPointNameProperty
import app.analytics.properties.TrackerProductTypeProperty
import app.core.base.MixpanelTracker
import app.core.base.Property
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

/**
 * Sends Mixpanel events for PaymentAction2 only; every other event is ignored.
 */
internal class MerchantPaymentTracker(
    private val mixpanel: MixpanelTracker,
) : AnalyticsListener {

    private val screen = TrackerProductTypeProperty(NavigationDestination.MerchantPayment)

    override fun onEvent(event: Event) {

        if (event !is PaymentAction2) return

        // Calling exhaustive makes this when an expression, so every PaymentAction2 case must be
        // listed.
        when (event) {
            is PaymentAction2.ReceiveAmount -> mixpanel.trackWithProperties(
                eventName = "Receive Amount",
                *mapProperties(event.paymentDetails)
            )

            is PaymentAction2.ExitConfirmPayment -> mixpanel.trackWithProperties(
                eventName = "Exit Confirm Payment",
                *mapProperties(event.paymentDetails),
                ExitReasonProperty(event.exitReason),
            )
        }.exhaustive
    }

    /**
     * Without payment details only the screen property is sent; otherwise the six payment fields
     * are sent, followed by screen.
     */
    private fun mapProperties(details: PaymentAction2.PaymentDetails?): Array<Property<*>> {
        return if (details == null) {
            arrayOf(screen)
        } else {
            arrayOf(
                PaymentIdProperty(details.paymentId),
                PaymentPointNameProperty(details.paymentPointName),
                PartialCaptureProperty(details.isPartialCapture),
                PaymentAmountAttribute(details.paymentAmount),
                MerchantIdProperty(details.merchantId),
                PaymentPointIdProperty(details.paymentPointId),
                screen,
            )
        }
    }

}
