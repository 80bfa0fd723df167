/*
 * Maps POS payment state changes to Mixpanel events. Every tracked event carries the POS product
 * type and the Pay transaction type, and ends with the seven properties that commonProperties
 * builds from the state's tracking data. States whose amount can be null build a mutable list and
 * append the amount only when it is present. PaymentProcessed also updates the user profile's
 * completion dates, counters and lifetime value. PaymentCancelled starts a timer named "WebSocket
 * Connected", and PaymentReset tracks that same name.
 */
package app.analytics2

import app.action.NavigationDestination
import app.action.PaymentState
import app.action.TransactionType
import app.analytics.properties.BleEnabledAttribute
import app.analytics.properties.CompletedPaymentsCountAttribute
import app.analytics.properties.ExitReasonProperty
import app.analytics.properties.FirstCompletedPaymentDateProperty
import app.analytics.properties.FirstCompletedPosPaymentDateProperty
import app.analytics.properties.HardwareTypeProperty
import app.analytics.properties.LastCompletedPaymentProperty
import app.analytics.properties.LastCompletedPosPaymentProperty
import app.analytics.properties.LifetimeValueProperty
import app.analytics.properties.LocationNameProperty
import app.analytics.properties.LoggedInAttribute
import app.analytics.properties.LoyaltyAppliedAttribute
import app.analytics.properties.LoyaltySchemeIdProperty
import app.analytics.properties.MerchantIdProperty
import app.analytics.properties.MerchantNameProperty
import app.analytics.properties.PaymentAmountAttribute
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.PaymentSubTypeProperty
import app.analytics.properties.PaymentTypeProperty
import app.analytics.properties.PosPaymentCountAttribute
import app.analytics.properties.PosUnitIdProperty
import app.analytics.properties.TrackerProductTypeProperty
import app.analytics.properties.RevenueAttribute
import app.analytics.properties.RssiAttribute
import app.analytics.properties.RssiThresholdAttribute
import app.analytics.properties.StartPaymentMethodProperty
import app.core.base.MixpanelTracker
import app.core.base.Property
import app.mvi.AnalyticsListener
import app.mvi.Event
import app.format.TimeDefaults

class PaymentSocketTracker(private val mixpanel: MixpanelTracker) : AnalyticsListener {

    /**
     * Builds seven properties (payment method, POS unit id, RSSI threshold, RSSI, hardware type,
     * loyalty flag and loyalty scheme id) into a new array on each call. Every branch that calls
     * trackWithProperties spreads this array in last.
     */
    private fun commonProperties(event: PaymentState.PosTrackingData): Array<Property<*>> = arrayOf(
        StartPaymentMethodProperty(event.paymentMethod),
        PosUnitIdProperty(event.posId),
        RssiThresholdAttribute(event.rssiThreshold),
        RssiAttribute(event.rssi),
        HardwareTypeProperty(event.hardwareType),
        LoyaltyAppliedAttribute(event.loyaltyApplied),
        LoyaltySchemeIdProperty(event.loyaltySchemeId)
    )


    override fun onEvent(event: Event) {
        // Only PaymentState events are handled; all others return at once.
        if (event !is PaymentState) return

        // The people property is set from event.success before "Start Payment" is tracked.
        if (event is PaymentState.PaymentFinished) {

            mixpanel.setPeopleProperty(
                BleEnabledAttribute(event.success)
            )

            mixpanel.trackWithProperties(
                "Start Payment",
                TrackerProductTypeProperty(NavigationDestination.Pos),
                PaymentTypeProperty(TransactionType.Pay),
                *commonProperties(event.trackingData)
            )
        } else if (event is PaymentState.PaymentRequested) {

           // A null description is sent as an empty string, so LocationNameProperty always gets a
           // non-null value.
           mixpanel.trackWithProperties(
               "Wait for Amount",
               TrackerProductTypeProperty(NavigationDestination.Pos),
               PaymentTypeProperty(TransactionType.Pay),
               MerchantIdProperty(event.reference),
               PaymentSourceTypeAttribute(event.paymentSourceType),
               LocationNameProperty(event.description ?: ""),
               *commonProperties(event.trackingData)
           )

        } else if (event is PaymentState.PaymentApproved) {
            // The approved and declined states send the same property set. Only the event name
            // differs: "Receive Amount" here and "Confirm Payment" for a decline.
            mixpanel.trackWithProperties(
                "Receive Amount",
                TrackerProductTypeProperty(NavigationDestination.Pos),
                PaymentTypeProperty(TransactionType.Pay),
                MerchantIdProperty(event.reference),
                MerchantNameProperty(event.authorisationCode ?: ""),
                PaymentAmountAttribute(event.amount),
                PaymentSourceTypeAttribute(event.paymentSourceType),
                LocationNameProperty(event.description ?: ""),
                PaymentSubTypeProperty(event.paymentSubType),
                *commonProperties(event.trackingData)
            )

        } else if (event is PaymentState.PaymentDeclined) {
            // Identical properties to the approved branch, including the empty-string fallbacks
            // for authorisation code and description.
            mixpanel.trackWithProperties(
                "Confirm Payment",
                TrackerProductTypeProperty(NavigationDestination.Pos),
                PaymentTypeProperty(TransactionType.Pay),
                MerchantIdProperty(event.reference),
                MerchantNameProperty(event.authorisationCode ?: ""),
                PaymentAmountAttribute(event.amount),
                PaymentSourceTypeAttribute(event.paymentSourceType),
                LocationNameProperty(event.description ?: ""),
                PaymentSubTypeProperty(event.paymentSubType),
                *commonProperties(event.trackingData)
            )

        } else if (event is PaymentState.PaymentExited) {

            // A mutable list is used so the optional amount can be appended after the common
            // properties already spread into it.
            val items = mutableListOf<Property<*>>(
                TrackerProductTypeProperty(NavigationDestination.Pos),
                PaymentTypeProperty(TransactionType.Pay),
                MerchantIdProperty(event.reference),
                MerchantNameProperty(event.authorisationCode ?: ""),
                PaymentSourceTypeAttribute(event.paymentSourceType),
                LocationNameProperty(event.description ?: ""),
                PaymentSubTypeProperty(event.paymentSubType),
                ExitReasonProperty(event.exitReason),
                *commonProperties(event.trackingData)
            )

            // The amount is added only when it is non-null, so it ends up last. With a null amount
            // the event has no amount property at all, rather than a zero.
            event.amount?.let { amount ->
                items += PaymentAmountAttribute(amount)
            }

            // The list is converted to an array so it can be spread into the vararg parameter.
            mixpanel.trackWithProperties(
                "Exit Confirm Payment",
                *items.toTypedArray()
            )

        } else if (event is PaymentState.PaymentPending) {

            // The pending state sends no location name, payment subtype or exit reason. Its amount
            // is optional, as in the exited state.
            val items = mutableListOf<Property<*>>(
                TrackerProductTypeProperty(NavigationDestination.Pos),
                PaymentTypeProperty(TransactionType.Pay),
                MerchantIdProperty(event.reference),
                MerchantNameProperty(event.authorisationCode ?: ""),
                PaymentSourceTypeAttribute(event.paymentSourceType),
                *commonProperties(event.trackingData)
            )

            event.amount?.let { amount ->
                items += PaymentAmountAttribute(amount)
            }

            mixpanel.trackWithProperties(
                "Receive Payment Timeout",
                *items.toTypedArray()
            )


        } else if (event is PaymentState.PaymentDraft) {

            // Same property set as the pending state, sent as "Reject Payment".
            val items = mutableListOf<Property<*>>(
                TrackerProductTypeProperty(NavigationDestination.Pos),
                PaymentTypeProperty(TransactionType.Pay),
                MerchantIdProperty(event.reference),
                MerchantNameProperty(event.authorisationCode ?: ""),
                PaymentSourceTypeAttribute(event.paymentSourceType),
                *commonProperties(event.trackingData)
            )

            event.amount?.let { amount ->
                items += PaymentAmountAttribute(amount)
            }


            mixpanel.trackWithProperties(
                "Reject Payment",
                *items.toTypedArray()
            )

        } else if (event is PaymentState.PaymentProcessed) {

            // One timestamp is shared by the four time-based profile properties written below.
            val currentTime = TimeDefaults.defaultDuration()

            // Overall completion properties: set-once first date, overwritten last date and a
            // count incremented by 1.0. The box and P2P trackers write the same three.
            mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(currentTime))
            mixpanel.setPeopleProperty(LastCompletedPaymentProperty(currentTime))
            mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))

            // POS-specific first and last completion dates follow the same set-once and overwrite
            // pattern.
            mixpanel.setPeoplePropertyOnce(
                FirstCompletedPosPaymentDateProperty(currentTime)
            )

            mixpanel.setPeopleProperty(
                LastCompletedPosPaymentProperty(currentTime)
            )

            mixpanel.incrementPeopleProperty(PosPaymentCountAttribute(1.0))
            // Each processed payment adds the fixed 0.79 to the lifetime value, so three processed
            // payments add 2.37. The same 0.79 is sent below as RevenueAttribute.
            mixpanel.incrementPeopleProperty(
                LifetimeValueProperty(0.79)
            )

            // The amount is passed without a null check here. LoggedInAttribute takes its value
            // from event.approved.
            mixpanel.trackWithProperties(
                "Payment Completed",
                TrackerProductTypeProperty(NavigationDestination.Pos),
                PaymentTypeProperty(TransactionType.Pay),
                MerchantIdProperty(event.reference),
                MerchantNameProperty(event.authorisationCode ?: ""),
                LocationNameProperty(event.description ?: ""),
                PaymentSourceTypeAttribute(event.paymentSourceType),
                PaymentAmountAttribute(event.amount),
                RevenueAttribute(0.79),
                LoggedInAttribute(event.approved),
                *commonProperties(event.trackingData)
            )

        } else if (event == PaymentState.PaymentCancelled) {

            // The timer's name matches the event that the PaymentReset branch tracks.
            mixpanel.startTimedEvent("WebSocket Connected")

        } else if (event == PaymentState.PaymentReset) {

            // Tracked under the same name as the timer started by the PaymentCancelled branch.
            mixpanel.trackAndToast("WebSocket Connected")
        }
    }
}
