/*
 * Maps P2P request and payment actions to Mixpanel events, using one product-type property fixed
 * to P2P. ConfirmPayment starts a timer named "Complete Payment" and ConfirmRequest starts one
 * named "Complete Request"; the CompletePayment and CompleteRequest branches track those same
 * names. CompletePayment also updates the profile's overall and P2P-specific completion dates and
 * counts. Cancel, Dismiss and Reset each send a single event without properties.
 */
package app.analytics2

import app.action.NavigationDestination
import app.action.RequestPaymentAction
import app.action.TransactionType
import app.analytics.properties.AmountTypeProperty
import app.analytics.properties.BackendTypeProperty
import app.analytics.properties.CompletedPaymentsCountAttribute
import app.analytics.properties.ContainsUnknownUsersProperty
import app.analytics.properties.FirstCompletedP2pPaymentDateProperty
import app.analytics.properties.FirstCompletedPaymentDateProperty
import app.analytics.properties.LastCompletedP2PPaymentProperty
import app.analytics.properties.LastCompletedPaymentProperty
import app.analytics.properties.P2pPaymentCountAttribute
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.PaymentTypeProperty
import app.analytics.properties.TrackerProductTypeProperty
import app.analytics.properties.RequestSplitTypeProperty
import app.analytics.properties.WithCommentProperty
import app.analytics.properties.WithPictureAttribute
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import app.format.TimeDefaults

class RequestPaymentTracker(private val mixpanel: MixpanelTracker) : AnalyticsListener {

    /**
     * Created once and reused in every event that carries properties.
     */
    private val source = TrackerProductTypeProperty(NavigationDestination.P2p)

    override fun onEvent(event: Event) {
        if (event !is RequestPaymentAction) return


        // The payment branches fix the payment type to TransactionType.Request, while the request
        // branches take it from the action.
        if (event is RequestPaymentAction.CompletePayment) {
            // Read once, so all four time-based profile properties in this branch share one value.
            val currentTime = TimeDefaults.defaultDuration()

            // Overall completion trio: set-once first date, overwritten last date and a count
            // incremented by 1.0.
            mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(currentTime))
            mixpanel.setPeopleProperty(LastCompletedPaymentProperty(currentTime))
            mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))

            // P2P-specific trio; one completed payment adds 1.0 to both the overall and the P2P
            // counts.
            mixpanel.setPeoplePropertyOnce(FirstCompletedP2pPaymentDateProperty(currentTime))
            mixpanel.setPeopleProperty(LastCompletedP2PPaymentProperty(currentTime))
            mixpanel.incrementPeopleProperty(P2pPaymentCountAttribute(1.0))

            mixpanel.trackWithProperties(
                "Complete Payment",
                source,
                PaymentSourceTypeAttribute(event.paymentSourceType),
                BackendTypeProperty(event.backendType),
                PaymentTypeProperty(TransactionType.Request),
            )

        } else if (event is RequestPaymentAction.ConfirmPayment) {

            // The timer's name matches the event tracked by the CompletePayment branch, and it is
            // started before "Confirm Payment" is sent.
            mixpanel.startTimedEvent("Complete Payment")

            mixpanel.trackWithProperties(
                "Confirm Payment",
                source,
                PaymentTypeProperty(TransactionType.Request),
                PaymentSourceTypeAttribute(event.paymentSourceType)
            )

        } else if (event is RequestPaymentAction.Cancel) {

            // Cancel, Dismiss and Reset are matched with is and each send one event without
            // properties.
            mixpanel.trackAndToast("Edit Payment Amount in Confirmation Screen")

        } else if (event is RequestPaymentAction.Dismiss) {
            mixpanel.trackAndToast("Click Add More Recipients Button")

        } else if (event is RequestPaymentAction.Reset) {
            mixpanel.trackAndToast("Click Reset Amount Button")

        } else if (event is RequestPaymentAction.ConfirmRequest) {


            // The timer's name matches the event tracked by the CompleteRequest branch.
            mixpanel.startTimedEvent("Complete Request")

            mixpanel.trackWithProperties(
                "Confirm Request",
                source,
                PaymentTypeProperty(event.paymentType),
                AmountTypeProperty(event.amountType),
                RequestSplitTypeProperty(event.requestSplitType),
                ContainsUnknownUsersProperty(event.containsUnknownUsers)
            )

        } else if (event is RequestPaymentAction.CompleteRequest) {

            // Records whether a comment and a picture were attached, along with the backend type.
            mixpanel.trackWithProperties(
                "Complete Request",
                source,
                PaymentTypeProperty(event.paymentType),
                BackendTypeProperty(event.backendType),
                WithCommentProperty(event.hasComment),
                WithPictureAttribute(event.hasPicture)
            )

        } else if (event is RequestPaymentAction.ReceiveAmount) {

            // Only the product type and payment type are sent; an action type matching no branch
            // sends nothing.
            mixpanel.trackWithProperties(
                "Receive Amount",
                source,
                PaymentTypeProperty(event.paymentType)
            )

        }

    }
}
