/*
 * Tracks WeShare payment actions and ignores any Event that is not a PaymentAction. ConfirmPayment
 * sends one event with the WeShare product type and the payment source. CompletePayment first
 * updates per-user payment dates and counts, then sends its event. Because the when is an
 * expression through .exhaustive, each PaymentAction subtype needs a branch.
 */
package app.analytics2

import app.action.NavigationDestination
import app.action.PaymentAction
import app.analytics.properties.CompletedPaymentsCountAttribute
import app.analytics.properties.FirstCompletedPaymentDateProperty
import app.analytics.properties.FirstCompletedWeSharePaymentDateProperty
import app.analytics.properties.LastCompletedPaymentProperty
import app.analytics.properties.LastCompletedWeSharePaymentProperty
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.TrackerProductTypeProperty
import app.analytics.properties.WeSharePaymentCountAttribute
import app.core.base.MixpanelTracker
import app.format.TimeDefaults.defaultDuration
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class PaymentEventTracker
internal constructor(
    private val mixpanel: MixpanelTracker
) : AnalyticsListener {
    // Created once and shared by both branches; it is what tells this tracker's Confirm Payment
    // event apart from the invoice one.
    private val weShareProps = TrackerProductTypeProperty(
        NavigationDestination.WeShare
    )

    override fun onEvent(event: Event) {
        if (event !is PaymentAction)
            return
        when (event) {
            is PaymentAction.ConfirmPayment -> {
                mixpanel.trackWithProperties(
                    eventName = "Confirm Payment",
                    properties = *arrayOf(
                        weShareProps,
                        PaymentSourceTypeAttribute(event.paymentSourceType)
                    )
                )
            }

            is PaymentAction.CompletePayment -> {
                val d = defaultDuration()
                // The generic first, last and count properties are also written by
                // InvoiceEventTracker, while the WeShare ones below change only here; one WeShare
                // and one invoice payment give a completed-payment count of 2.0 and a WeShare
                // count of 1.0.
                mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(d))
                mixpanel.setPeopleProperty(LastCompletedPaymentProperty(d))
                mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))
                mixpanel.setPeoplePropertyOnce(FirstCompletedWeSharePaymentDateProperty(d))
                mixpanel.setPeopleProperty(LastCompletedWeSharePaymentProperty(d))
                mixpanel.incrementPeopleProperty(WeSharePaymentCountAttribute(1.0))
                mixpanel.trackWithProperties(
                    eventName = "Complete Payment",
                    properties = *arrayOf(
                        weShareProps,
                        PaymentSourceTypeAttribute(event.paymentSourceType)
                    )
                )
            }

        }.exhaustive

    }
}
