/*
 * Reports payment effects from the app-switch flow to Mixpanel and ignores every other Event. A
 * confirm effect sends one event. A completed payment first updates six people properties and then
 * sends its event. Both events are tagged with the AppSwitch screen and the payment source type.
 */
package app.analytics2

import app.action.NavigationDestination
import app.action.PaymentEffect
import app.analytics.properties.AppSwitchPaymentCountAttribute
import app.analytics.properties.CompletedPaymentsCountAttribute
import app.analytics.properties.FirstCompletedAppSwitchPaymentDate
import app.analytics.properties.FirstCompletedPaymentDateProperty
import app.analytics.properties.LastCompletedAppSwitchPaymentDateProperty
import app.analytics.properties.LastCompletedPaymentProperty
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.TrackerProductTypeProperty
import app.core.base.MixpanelTracker
import app.format.TimeDefaults
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

internal class AppSwitchTracker(
    private val mixpanel: MixpanelTracker,
) : AnalyticsListener {

    private val screen = TrackerProductTypeProperty(NavigationDestination.AppSwitch)

    override fun onEvent(event: Event) {

        if (event !is PaymentEffect) return

        when (event) {
            is PaymentEffect.ConfirmPaymentEffect -> mixpanel.trackWithProperties(
                eventName = "Confirm Payment",
                screen,
                PaymentSourceTypeAttribute(event.paymentSourceType),
            )

            is PaymentEffect.CompletePaymentEffect -> {
                // One timestamp feeds all four date properties below, so the first and last dates
                // written for the same payment match exactly.
                val date = TimeDefaults.defaultDuration()

                // First-completed dates go through setPeoplePropertyOnce, while last-completed
                // dates are overwritten on every payment.
                mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(date))
                mixpanel.setPeopleProperty(LastCompletedPaymentProperty(date))
                // Counts are raised by 1.0 per payment; MyShopTracker raises the same overall
                // count, but the app-switch count is raised only here.
                mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))
                mixpanel.setPeoplePropertyOnce(FirstCompletedAppSwitchPaymentDate(date))
                mixpanel.setPeopleProperty(LastCompletedAppSwitchPaymentDateProperty(date))
                mixpanel.incrementPeopleProperty(AppSwitchPaymentCountAttribute(1.0))

                mixpanel.trackWithProperties(
                    eventName = "Complete Payment",
                    screen,
                    PaymentSourceTypeAttribute(event.paymentSourceType),
                )
            }
        }.exhaustive

    }

}
