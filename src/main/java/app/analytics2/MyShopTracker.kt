/*
 * Sends MyShop payment-flow states to Mixpanel and ignores every other Event. Every tracked state
 * carries the shop number, shop name, amount and a MyShop screen property. Confirmation adds the
 * source type and the comment flag, and completion adds the source type. Completion first updates
 * people properties for all payments and for MyShop payments, then sends its event. The idle and
 * reset states send only an event name through trackAndToast.
 */
package app.analytics2

import app.action.NavigationDestination
import app.action.PaymentFlowState
import app.analytics.properties.CompletedPaymentsCountAttribute
import app.analytics.properties.FirstCompletedMyShopPaymentDate
import app.analytics.properties.FirstCompletedPaymentDateProperty
import app.analytics.properties.LastCompletedMyShopPaymentProperty
import app.analytics.properties.LastCompletedPaymentProperty
import app.analytics.properties.MerchantIdLegacyProperty
import app.analytics.properties.MerchantNameProperty
import app.analytics.properties.MyShopPaymentCountAttribute
import app.analytics.properties.PaymentAmountAttribute
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.TrackerProductTypeProperty
import app.analytics.properties.WithCommentProperty
import app.core.base.MixpanelTracker
import app.format.TimeDefaults
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

internal class MyShopTracker(
    private val mixpanel: MixpanelTracker,
) : AnalyticsListener {

    /**
     * Holds the raw destination, which is wrapped in a new TrackerProductTypeProperty for each event.
     */
    private val screen = NavigationDestination.MyShop

    override fun onEvent(event: Event) {

        // Any other Event returns here, so the when below only needs PaymentFlowState cases, and
        // .exhaustive forces all of them to be listed.
        if (event !is PaymentFlowState) return

        when (event) {
            is PaymentFlowState.ReceiveAmount -> mixpanel.trackWithProperties(
                eventName = "Receive Amount",
                MerchantIdLegacyProperty(event.myShopNumber),
                MerchantNameProperty(event.myShopName),
                PaymentAmountAttribute(event.paymentAmount),
                TrackerProductTypeProperty(screen),
            )

            is PaymentFlowState.ConfirmPayment -> mixpanel.trackWithProperties(
                eventName = "Confirm Payment",
                MerchantIdLegacyProperty(event.myShopNumber),
                MerchantNameProperty(event.myShopName),
                PaymentAmountAttribute(event.paymentAmount),
                TrackerProductTypeProperty(screen),
                PaymentSourceTypeAttribute(event.paymentSourceType),
                WithCommentProperty(event.withComment),
            )

            is PaymentFlowState.PaymentCompleted -> {
                // Taken once so the first and last date properties written for this payment share
                // one value.
                val date = TimeDefaults.defaultDuration()

                // Overall payment stats: the first date is written with setPeoplePropertyOnce, the
                // last date is overwritten, and the count is raised by 1.0. AppSwitchTracker
                // updates the same three.
                mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(date))
                mixpanel.setPeopleProperty(LastCompletedPaymentProperty(date))
                mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))
                // The same pattern applies to the MyShop-only first date, last date and count.
                mixpanel.setPeoplePropertyOnce(FirstCompletedMyShopPaymentDate(date))
                mixpanel.setPeopleProperty(LastCompletedMyShopPaymentProperty(date))
                mixpanel.incrementPeopleProperty(MyShopPaymentCountAttribute(1.0))

                // Sent after the people updates, with the source type but without the comment flag
                // that ConfirmPayment sends.
                mixpanel.trackWithProperties(
                    eventName = "Payment Completed",
                    MerchantIdLegacyProperty(event.myShopNumber),
                    MerchantNameProperty(event.myShopName),
                    PaymentAmountAttribute(event.paymentAmount),
                    TrackerProductTypeProperty(screen),
                    PaymentSourceTypeAttribute(event.paymentSourceType),
                )
            }

            is PaymentFlowState.ExitConfirmPayment -> mixpanel.trackWithProperties(
                eventName = "Exit Confirm Payment",
                MerchantIdLegacyProperty(event.myShopNumber),
                MerchantNameProperty(event.myShopName),
                PaymentAmountAttribute(event.paymentAmount),
                TrackerProductTypeProperty(screen),
            )

            // Both states are objects that match by equality and carry no fields, so only an event
            // name is passed.
            PaymentFlowState.PaymentIdle -> mixpanel.trackAndToast("Click On URL")
            PaymentFlowState.PaymentReset -> mixpanel.trackAndToast("Open URL")
        }.exhaustive

    }

}
