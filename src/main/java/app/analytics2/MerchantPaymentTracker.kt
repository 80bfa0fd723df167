/*
 * Reports merchant-payment actions to Mixpanel and ignores every other Event. Both cases build
 * their property list through mapProperties and spread it into trackWithProperties, and the exit
 * case appends the exit reason after it. The shared screen property is always part of that list,
 * whether or not payment details are present.
 */
package app.analytics2

import app.action.NavigationDestination
import app.action.MerchantPaymentAction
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
 * Sends Mixpanel events for MerchantPaymentAction only; every other event is ignored.
 */
internal class MerchantPaymentTracker(
    private val mixpanel: MixpanelTracker,
) : AnalyticsListener {

    /**
     * Built once because it depends only on the MerchantPayment destination; mapProperties puts it
     * in both of its branches.
     */
    private val screen = TrackerProductTypeProperty(NavigationDestination.MerchantPayment)

    override fun onEvent(event: Event) {

        if (event !is MerchantPaymentAction) return

        // Calling exhaustive makes this when an expression, so every MerchantPaymentAction case must be
        // listed.
        when (event) {
            is MerchantPaymentAction.ReceiveAmount -> mixpanel.trackWithProperties(
                eventName = "Receive Amount",
                *mapProperties(event.paymentDetails)
            )

            is MerchantPaymentAction.ExitConfirmPayment -> mixpanel.trackWithProperties(
                eventName = "Exit Confirm Payment",
                *mapProperties(event.paymentDetails),
                ExitReasonProperty(event.exitReason),
            )
        }.exhaustive
    }

    /**
     * Returns an Array so callers can spread it with * into the vararg of trackWithProperties.
     * With null details, an exit event carries only the screen and the exit reason. With details,
     * it carries six payment fields, then the screen, then the reason.
     */
    private fun mapProperties(details: MerchantPaymentAction.PaymentDetails?): Array<Property<*>> {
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
