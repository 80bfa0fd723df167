/*
 * Maps box payment events to Mixpanel events, with TrackerProductTypeProperty fixed to the box
 * product. Each of the two flows has four stages (amount, confirm, exit, completed), and both
 * flows send the same four event names. Every branch builds an array of properties and spreads it
 * into the vararg trackWithProperties. The two completion branches also update the user profile:
 * they write a shared set of overall completion properties, then a set specific to pay-in or
 * payout, all stamped with one timestamp read at the start of the branch.
 */
package app.analytics2

import app.action.NavigationDestination
import app.action.PaymentEvent
import app.analytics.properties.BoxAliasProperty
import app.analytics.properties.BoxNameProperty
import app.analytics.properties.BoxPayInCountAttribute
import app.analytics.properties.CompletedPaymentsCountAttribute
import app.analytics.properties.ExitReasonProperty
import app.analytics.properties.FirstBoxPayInDate
import app.analytics.properties.FirstCompletedPayOutDate
import app.analytics.properties.FirstCompletedPaymentDateProperty
import app.analytics.properties.LastCompletedBoxPayInDateProperty
import app.analytics.properties.LastCompletedPaymentProperty
import app.analytics.properties.LastCompletedPayOutDateProperty
import app.analytics.properties.PayOutCountAttribute
import app.analytics.properties.PayoutMethodProperty
import app.analytics.properties.PaymentAmountAttribute
import app.analytics.properties.PaymentIdProperty
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.PaymentTypeProperty
import app.analytics.properties.TrackerProductTypeProperty
import app.analytics.properties.TransactionIdProperty
import app.analytics.properties.WithCommentProperty
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import app.format.TimeDefaults

/**
 * Maps box payment events to analytics events. Pay-in and payout flows share event names, so a
 * payout is recognisable only by its PayoutMethodProperty.
 */
class PaymentFlowTracker(private val mixpanel: MixpanelTracker) : AnalyticsListener {

    /**
     * One instance is created per tracker and placed in every event, so all box events report the
     * same product type.
     */
    private val source = TrackerProductTypeProperty(NavigationDestination.Box)

    override fun onEvent(event: Event) {
        // Non-payment events are ignored. The when below is a statement, so a PaymentEvent subtype
        // without a branch sends nothing and raises no error.
        if (event !is PaymentEvent) return

        when (event) {

            is PaymentEvent.ReceivePayment.ReceiveAmount -> {

                // Pay-in amount event: payment type, product type, box alias, amount, payment
                // source type and box name, in that order.
                val items = arrayOf(
                    PaymentTypeProperty(event.paymentType),
                    source,
                    BoxAliasProperty(event.boxAlias),
                    PaymentAmountAttribute(event.paymentAmount),
                    PaymentSourceTypeAttribute(event.paymentSourceType),
                    BoxNameProperty(event.boxName)
                )

                // This event name is also sent by the payout branch. Only this pay-in version has
                // PaymentSourceTypeAttribute, and only the payout version has
                // PayoutMethodProperty.
                mixpanel.trackWithProperties(
                    "Receive Amount",
                    *items
                )
            }

            is PaymentEvent.ReceivePayment.ConfirmPayment -> {

                // Same properties as the pay-in amount event, plus whether a comment was attached.
                val items = arrayOf(
                    PaymentTypeProperty(event.paymentType),
                    source,
                    BoxAliasProperty(event.boxAlias),
                    PaymentAmountAttribute(event.paymentAmount),
                    PaymentSourceTypeAttribute(event.paymentSourceType),
                    BoxNameProperty(event.boxName),
                    WithCommentProperty(event.withComment),
                )

                mixpanel.trackWithProperties(
                    "Confirm Payment",
                    *items
                )
            }

            is PaymentEvent.ReceivePayment.ExitConfirmPayment -> {

                // Same as the confirm event, plus the reason the user left the confirmation step.
                val items = arrayOf(
                    PaymentTypeProperty(event.paymentType),
                    source,
                    BoxAliasProperty(event.boxAlias),
                    PaymentAmountAttribute(event.paymentAmount),
                    PaymentSourceTypeAttribute(event.paymentSourceType),
                    BoxNameProperty(event.boxName),
                    WithCommentProperty(event.withComment),
                    ExitReasonProperty(event.exitReason)
                )


                mixpanel.trackWithProperties(
                    "Exit Confirm Payment",
                    *items
                )
            }

            is PaymentEvent.ReceivePayment.PaymentCompleted -> {

                // Read once, so all four time-based profile properties set in this branch get
                // exactly the same value.
                val currentTime = TimeDefaults.defaultDuration()

                // Shared completion properties: the first date goes through the set-once call, the
                // last date through a plain set, and the overall count grows by 1.0. The payout
                // completion branch writes these same three.
                mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(currentTime))
                mixpanel.setPeopleProperty(LastCompletedPaymentProperty(currentTime))
                mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))

                // Pay-in-specific trio, following the same first/last/count pattern, with a
                // separate counter, so one completed pay-in adds 1.0 to both the overall count and
                // BoxPayInCountAttribute.
                mixpanel.setPeoplePropertyOnce(FirstBoxPayInDate(currentTime))
                mixpanel.setPeopleProperty(LastCompletedBoxPayInDateProperty(currentTime))
                mixpanel.incrementPeopleProperty(BoxPayInCountAttribute(1.0))

                // The completion event adds the payment id to the confirm-step properties.
                val items = arrayOf(
                    PaymentTypeProperty(event.paymentType),
                    source,
                    BoxAliasProperty(event.boxAlias),
                    PaymentAmountAttribute(event.paymentAmount),
                    PaymentSourceTypeAttribute(event.paymentSourceType),
                    BoxNameProperty(event.boxName),
                    PaymentIdProperty(event.paymentId),
                    WithCommentProperty(event.withComment)
                )

                mixpanel.trackWithProperties(
                    "Payment Completed",
                    *items
                )
            }

            is PaymentEvent.PayOutPayment.ReceiveAmount -> {

                // Payout events add PayoutMethodProperty and have no payment source type.
                val items = arrayOf(
                    PaymentTypeProperty(event.paymentType),
                    PayoutMethodProperty(event.payOutMethod),
                    source,
                    BoxAliasProperty(event.boxAlias),
                    PaymentAmountAttribute(event.paymentAmount),
                    BoxNameProperty(event.boxName)
                )

                // Sent under the same name as the pay-in amount event; the properties in the array
                // are what set the two apart.
                mixpanel.trackWithProperties(
                    "Receive Amount",
                    *items
                )
            }

            is PaymentEvent.PayOutPayment.ConfirmPayout -> {

                // The payout confirm event has no WithCommentProperty, unlike the pay-in confirm
                // event.
                val items = arrayOf(
                    PaymentTypeProperty(event.paymentType),
                    PayoutMethodProperty(event.payOutMethod),
                    source,
                    BoxAliasProperty(event.boxAlias),
                    PaymentAmountAttribute(event.paymentAmount),
                    BoxNameProperty(event.boxName),
                )

                mixpanel.trackWithProperties(
                    "Confirm Payment",
                    *items
                )
            }

            is PaymentEvent.PayOutPayment.ExitPayout -> {

                // Payout exit carries the exit reason but, like the other payout events, no
                // payment source type.
                val items = arrayOf(
                    PaymentTypeProperty(event.paymentType),
                    PayoutMethodProperty(event.payOutMethod),
                    source,
                    BoxAliasProperty(event.boxAlias),
                    PaymentAmountAttribute(event.paymentAmount),
                    BoxNameProperty(event.boxName),
                    ExitReasonProperty(event.exitReason)
                )

                mixpanel.trackWithProperties(
                    "Exit Confirm Payment",
                    *items
                )
            }

            is PaymentEvent.PayOutPayment.PayoutCompleted -> {

                // One timestamp is shared by the four time-based profile writes below, as in the
                // pay-in completion branch.
                val currentTime = TimeDefaults.defaultDuration()

                mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(currentTime))
                mixpanel.setPeopleProperty(LastCompletedPaymentProperty(currentTime))
                mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))

                // Payout-specific trio; one completed payout adds 1.0 to both
                // CompletedPaymentsCountAttribute and PayOutCountAttribute.
                mixpanel.setPeoplePropertyOnce(FirstCompletedPayOutDate(currentTime))
                mixpanel.setPeopleProperty(LastCompletedPayOutDateProperty(currentTime))
                mixpanel.incrementPeopleProperty(PayOutCountAttribute(1.0))

                // The payout completion event carries a transaction id where the pay-in version
                // carries a payment id, and it has no box name.
                val items = arrayOf(
                    PaymentTypeProperty(event.paymentType),
                    PayoutMethodProperty(event.payOutMethod),
                    source,
                    BoxAliasProperty(event.boxAlias),
                    PaymentAmountAttribute(event.paymentAmount),
                    TransactionIdProperty(event.transactionId)
                )

                mixpanel.trackWithProperties(
                    "Payment Completed",
                    *items
                )
            }
        }
    }
}
