/*
 * Reports person-to-person payment confirmation states to the MixpanelTracker and ignores every
 * other event. Each state maps to one tracked name, and the four data-carrying states all include
 * the shared P2p product tag and a Send payment type. Confirming a payment source starts a timer
 * under "Complete Payment". Completing a payment later tracks that same name, after updating
 * first-date, last-date and count people properties for payments overall and for P2P payments.
 */
package app.analytics2

import app.action.NavigationDestination
import app.action.PaymentConfirmationState
import app.action.PaymentConfirmationState.CompletePayment
import app.action.PaymentConfirmationState.ConfirmPaymentSource
import app.action.PaymentConfirmationState.ExitConfirmPaymentAmount
import app.action.PaymentConfirmationState.PaymentCancelled
import app.action.PaymentConfirmationState.PaymentFailed
import app.action.PaymentConfirmationState.ReceivePaymentAmount
import app.action.TransactionType
import app.analytics.properties.BackendTypeProperty
import app.analytics.properties.CompletedPaymentsCountAttribute
import app.analytics.properties.FirstCompletedP2pPaymentDateProperty
import app.analytics.properties.FirstCompletedPaymentDateProperty
import app.analytics.properties.LastCompletedP2PPaymentProperty
import app.analytics.properties.LastCompletedPaymentProperty
import app.analytics.properties.P2pPaymentCountAttribute
import app.analytics.properties.PaymentAmountAttribute
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.PaymentTypeProperty
import app.analytics.properties.TrackerProductTypeProperty
import app.core.base.MixpanelTracker
import app.format.TimeDefaults
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class PaymentRequestTracker(
    private val mixpanel: MixpanelTracker,
): AnalyticsListener {

    /**
     * One property instance that tags every event here with the P2p product type, except the two
     * fixed-name states at the end.
     */
    private val superProperties = TrackerProductTypeProperty(NavigationDestination.P2p)

    override fun onEvent(event: Event) {
        // Events that are not PaymentConfirmationState return without tracking.
        if (event !is PaymentConfirmationState) return
        when (event) {
            is CompletePayment -> {
                // Read once so the general and P2P first and last dates written below share one
                // value.
                val calendarDate = TimeDefaults.defaultDuration()
                mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(calendarDate))
                mixpanel.setPeopleProperty(LastCompletedPaymentProperty(calendarDate))
                // Each completion adds 1.0 to both the overall completed-payment count and the P2P
                // count; after two completions each count has risen by 2.0.
                mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))

                mixpanel.setPeoplePropertyOnce(FirstCompletedP2pPaymentDateProperty(calendarDate))
                mixpanel.setPeopleProperty(LastCompletedP2PPaymentProperty(calendarDate))
                mixpanel.incrementPeopleProperty(P2pPaymentCountAttribute(1.0))

                // The completion event reports the source type and backend type but no amount.
                mixpanel.trackWithProperties(
                    "Complete Payment",
                    superProperties,
                    PaymentSourceTypeAttribute(event.paymentSourceType),
                    PaymentTypeProperty(TransactionType.Send),
                    BackendTypeProperty(event.backendType),
                )
            }
            is ConfirmPaymentSource -> {
                // The timer starts before Confirm Payment is tracked and is keyed by the same name
                // the CompletePayment branch tracks, so renaming either string separates the two.
                mixpanel.startTimedEvent("Complete Payment")
                mixpanel.trackWithProperties(
                    "Confirm Payment",
                    superProperties,
                    PaymentTypeProperty(TransactionType.Send),
                    PaymentSourceTypeAttribute(event.paymentSourceType),
                )
            }
            is ReceivePaymentAmount -> {
                // Receive Amount and Exit Confirm Payment below report the same three properties
                // and differ only in the event name.
                mixpanel.trackWithProperties(
                    "Receive Amount",
                    superProperties,
                    PaymentTypeProperty(TransactionType.Send),
                    PaymentAmountAttribute(event.paymentAmount),
                )
            }
            is ExitConfirmPaymentAmount -> {
                mixpanel.trackWithProperties(
                    "Exit Confirm Payment",
                    superProperties,
                    PaymentTypeProperty(TransactionType.Send),
                    PaymentAmountAttribute(event.paymentAmount),
                )
            }
            // These two states carry no data and are tracked under fixed names with no properties.
            PaymentCancelled -> mixpanel.trackAndToast("View Request Tab")
            PaymentFailed -> mixpanel.trackAndToast("Select Gift Icon In Swipe Confirmation Screen")
        }.exhaustive
    }

}
