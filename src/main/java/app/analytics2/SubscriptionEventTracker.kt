/*
 * Converts SubscriptionAction events into Mixpanel events and user-profile updates. onEvent
 * ignores other events, then an exhaustive when maps merchant, search and agreement actions to
 * single events whose properties are copied from the action, and most merchant and agreement
 * events also carry the shared subscription product-type property. FlowAction and PaymentAction
 * each build a common property collection once and spread it into every event of their nested
 * when, adding an exit reason or revenue where a step needs it. The completion branches of both
 * first update payment dates, counters and lifetime value, then send the completion event.
 */
package app.analytics2

import app.action.NavigationDestination
import app.action.SubscriptionAction
import app.analytics.properties.ActionCardCountAttribute
import app.analytics.properties.AgreementIdProperty
import app.analytics.properties.AmountAttribute
import app.analytics.properties.ChangeSourceToProperty
import app.analytics.properties.ChangeTabProperty
import app.analytics.properties.CompletedPaymentsCountAttribute
import app.analytics.properties.ExitReasonProperty
import app.analytics.properties.FirstCompletedOneOffPaymentDate
import app.analytics.properties.FirstCompletedPaymentDateProperty
import app.analytics.properties.FirstCompletedSubscriptionsRetryPaymentDateProperty
import app.analytics.properties.FlowTypeProperty
import app.analytics.properties.FrequencyAttribute
import app.analytics.properties.LastCompletedOneOffPaymentProperty
import app.analytics.properties.LastCompletedPaymentProperty
import app.analytics.properties.LastCompletedSubscriptionsRetryPaymentDateProperty
import app.analytics.properties.LastSearchKeyProperty
import app.analytics.properties.LifetimeValueProperty
import app.analytics.properties.MerchantIdProperty
import app.analytics.properties.MerchantNameProperty
import app.analytics.properties.NotificationValueAttribute
import app.analytics.properties.OneOffPaymentCountAttribute
import app.analytics.properties.OneOffPaymentProperty
import app.analytics.properties.PaymentAmountAttribute
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.PlanNameProperty
import app.analytics.properties.TrackerProductTypeProperty
import app.analytics.properties.RevenueAttribute
import app.analytics.properties.SearchInProperty
import app.analytics.properties.SelectedFromProperty
import app.analytics.properties.StartFromProperty
import app.analytics.properties.SubscriptionRetryCountAttribute
import app.analytics.properties.SubscriptionStatusProperty
import app.analytics.properties.TapOn
import app.analytics.properties.WithInvoiceAttribute
import app.core.base.MixpanelTracker
import app.core.base.Property
import app.mvi.AnalyticsListener
import app.mvi.Event
import app.format.TimeDefaults
import util.exhaustive

/**
 * Receives every Event through AnalyticsListener.onEvent and reacts only to SubscriptionAction;
 * its only state is the prebuilt subscriptionProperty.
 */
class SubscriptionEventTracker(
    private val mixpanel: MixpanelTracker
) : AnalyticsListener {

    // Shared value, such that we don't need to define it multiple times
    private val subscriptionProperty = TrackerProductTypeProperty(NavigationDestination.Subscriptions)

    override fun onEvent(event: Event) {
        // The return smart-casts event so the nested subtypes below can be matched.
        if (event !is SubscriptionAction) return

        // .exhaustive makes this when an expression with no else, so each SubscriptionAction
        // subtype, or its FlowAction or PaymentAction parent, must have a branch.
        when (event) {

            is SubscriptionAction.MerchantAction.ViewSubscriptionMerchant -> {
                // The call takes the event name followed by a vararg of properties, as the spread
                // calls further down show.
                mixpanel.trackWithProperties(
                    eventName = "View Subscription Merchant",
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName),
                    SubscriptionStatusProperty(event.subscriptionStatus),
                    subscriptionProperty,
                    AgreementIdProperty(event.agreementId),
                    SelectedFromProperty(event.selectedFrom)
                )
            }

            is SubscriptionAction.MerchantAction.OpenSubscriptionMerchant -> {
                // Opening a merchant attaches RevenueAttribute(0.39) to the event and then adds
                // the same 0.39 to LifetimeValueProperty.
                mixpanel.trackWithProperties(
                    eventName = "Open Subscription Merchant",
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName),
                    subscriptionProperty,
                    RevenueAttribute(0.39),
                    SelectedFromProperty(event.selectedFrom)
                )

                // Runs after tracking; e.g. one merchant open plus one flow payment completion
                // passes 0.39 and then 0.79 to incrementPeopleProperty.
                mixpanel.incrementPeopleProperty(LifetimeValueProperty(0.39))
            }

            is SubscriptionAction.SearchAction.TapSearchInput -> {
                // Search events carry only their single search property and no
                // subscriptionProperty.
                mixpanel.trackWithProperties(
                    eventName = "Tap Search Input",
                    SearchInProperty(event.searchIn)
                )
            }

            is SubscriptionAction.SearchAction.CompleteSearch -> {
                mixpanel.trackWithProperties(
                    eventName = "Complete Search",
                    LastSearchKeyProperty(event.lastSearchKey)
                )
            }

            is SubscriptionAction.AgreementAction.ExploreAgreement -> {
                // ExploreAgreement is the only agreement event that sends TapOn.
                mixpanel.trackWithProperties(
                    eventName = "Explore Agreement",
                    TapOn(event.tapOn),
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName),
                    subscriptionProperty,
                    AgreementIdProperty(event.agreementId),
                    SubscriptionStatusProperty(event.subscriptionStatus)
                )
            }

            is SubscriptionAction.AgreementAction.DeleteAgreement -> {
                // Delete and Manage send identical property sets and differ only by event name.
                mixpanel.trackWithProperties(
                    eventName = "Delete Agreement",
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName),
                    subscriptionProperty,
                    AgreementIdProperty(event.agreementId)
                )
            }

            is SubscriptionAction.AgreementAction.ManageAgreement -> {
                mixpanel.trackWithProperties(
                    eventName = "Manage Agreement",
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName),
                    subscriptionProperty,
                    AgreementIdProperty(event.agreementId)
                )
            }

            is SubscriptionAction.AgreementAction.ManageAgreementNotification -> {
                // Adds the notificationsTurnedOn value to the same property set that Manage uses.
                mixpanel.trackWithProperties(
                    eventName = "Manage Agreement Notifications",
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName),
                    subscriptionProperty,
                    AgreementIdProperty(event.agreementId),
                    NotificationValueAttribute(event.notificationsTurnedOn)
                )
            }

            is SubscriptionAction.AgreementAction.ChangeAgreementPaymentSource -> {
                // Only the new source is reported; no merchant, agreement or subscription property
                // is attached.
                mixpanel.trackWithProperties(
                    eventName = "Change Agreement Payment Source",
                    ChangeSourceToProperty(event.changeSourceTo)
                )
            }

            is SubscriptionAction.AgreementAction.OpenAgreement -> {
                // Sends the action's numberOfActionCards together with the agreement's status and
                // id.
                mixpanel.trackWithProperties(
                    eventName = "Open Agreement",
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName),
                    subscriptionProperty,
                    ActionCardCountAttribute(event.numberOfActionCards),
                    SubscriptionStatusProperty(event.subscriptionStatus),
                    AgreementIdProperty(event.agreementId)
                )
            }

            is SubscriptionAction.AgreementAction.ChangeSubscriptionsAgreementOverviewTab -> {
                mixpanel.trackWithProperties(
                    eventName = "Change Agreement Overview Tab",
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName),
                    subscriptionProperty,
                    AgreementIdProperty(event.agreementId),
                    ChangeTabProperty(event.changeTabTo),
                    SubscriptionStatusProperty(event.subscriptionStatus)
                )
            }

            is SubscriptionAction.AgreementAction.StartNewAgreement -> {
                // Start, Confirm and Accept share the amount, one-off flag, frequency and plan;
                // only Start adds StartFromProperty, and neither Start nor Confirm sends an
                // agreement id.
                mixpanel.trackWithProperties(
                    eventName = "Start New Agreement",
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName),
                    subscriptionProperty,
                    AmountAttribute(event.amount),
                    OneOffPaymentProperty(event.isOneOffPayment),
                    FrequencyAttribute(event.frequency),
                    PlanNameProperty(event.plan),
                    StartFromProperty(event.startFrom)
                )
            }

            is SubscriptionAction.AgreementAction.ExitStartNewAgreement -> {
                // Both exit events send the same four properties, the exit reason included, in
                // different orders.
                mixpanel.trackWithProperties(
                    eventName = "Exit Start New Agreement",
                    subscriptionProperty,
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName),
                    ExitReasonProperty(event.exitReason)
                )
            }

            is SubscriptionAction.AgreementAction.ConfirmAgreement -> {
                mixpanel.trackWithProperties(
                    eventName = "Confirm Agreement",
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName),
                    subscriptionProperty,
                    AmountAttribute(event.amount),
                    OneOffPaymentProperty(event.isOneOffPayment),
                    FrequencyAttribute(event.frequency),
                    PlanNameProperty(event.plan),
                )
            }

            is SubscriptionAction.AgreementAction.ExitConfirmAgreement -> {
                mixpanel.trackWithProperties(
                    eventName = "Exit Confirm Agreement",
                    subscriptionProperty,
                    ExitReasonProperty(event.exitReason),
                    MerchantIdProperty(event.merchantId),
                    MerchantNameProperty(event.merchantName)
                )
            }

            is SubscriptionAction.AgreementAction.AcceptAgreement -> {
                // Unlike Start and Confirm, this event also adds the payment source type.
                mixpanel.trackWithProperties(
                    eventName = "Accept Agreement",
                    AgreementIdProperty(event.agreementId),
                    MerchantNameProperty(event.merchantName),
                    subscriptionProperty,
                    MerchantIdProperty(event.merchantId),
                    AmountAttribute(event.amount),
                    OneOffPaymentProperty(event.isOneOffPayment),
                    FrequencyAttribute(event.frequency),
                    PlanNameProperty(event.plan),
                    PaymentSourceTypeAttribute(event.paymentSourceType)
                )
            }

            is SubscriptionAction.FlowAction -> {

                // Built once per FlowAction and spread into each nested branch: a null merchant id
                // or name is sent as an empty string, and OneOffPaymentProperty is fixed to true
                // for every flow step.
                val commonProperties = listOf<Property<*>>(
                    MerchantIdProperty(event.commonData.merchantId ?: ""),
                    MerchantNameProperty(event.commonData.merchantName ?: ""),
                    PaymentAmountAttribute(event.commonData.paymentAmount),
                    PaymentSourceTypeAttribute(event.commonData.paymentSourceType),
                    subscriptionProperty,
                    OneOffPaymentProperty(true),
                    WithInvoiceAttribute(event.commonData.isWithInvoice),
                    FlowTypeProperty(event.commonData.flowType),
                    AgreementIdProperty(event.commonData.agreementId),
                    StartFromProperty(event.commonData.flowStart)
                )

                // Also used as an expression via .exhaustive, so this inner when must cover every
                // FlowAction subtype.
                when (event) {
                    is SubscriptionAction.FlowAction.FlowOpenAction -> {
                        // Each step spreads the ten common properties; the Open and Next names
                        // match the ones trackPaymentStep uses, so only the property set separates
                        // the two flows.
                        mixpanel.trackWithProperties(
                            eventName = "Receive Amount",
                            *commonProperties.toTypedArray()
                        )
                    }

                    is SubscriptionAction.FlowAction.FlowNextAction -> {
                        mixpanel.trackWithProperties(
                            eventName = "Confirm Payment",
                            *commonProperties.toTypedArray()
                        )
                    }

                    is SubscriptionAction.FlowAction.FlowExitAction -> {
                        // The exit reason is appended after the spread, giving eleven properties.
                        mixpanel.trackWithProperties(
                            eventName = "Exit Confirm Payment",
                            *commonProperties.toTypedArray(),
                            ExitReasonProperty(event.exitReason)
                        )
                    }

                    is SubscriptionAction.FlowAction.FlowBackAction -> {
                        // now is read once and reused for all four date properties in this branch.
                        val now = TimeDefaults.defaultDuration()

                        // The completed-payment first date, last date and count are updated on
                        // every flow completion, with the first date going through the Once
                        // setter.
                        mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(now))
                        mixpanel.setPeopleProperty(LastCompletedPaymentProperty(now))
                        mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))

                        // The one-off trio mirrors the one above, in line with
                        // OneOffPaymentProperty(true) in the common list.
                        mixpanel.setPeoplePropertyOnce(FirstCompletedOneOffPaymentDate(now))
                        mixpanel.setPeopleProperty(LastCompletedOneOffPaymentProperty(now))
                        mixpanel.incrementPeopleProperty(OneOffPaymentCountAttribute(1.0))

                        // Lifetime value grows by the same 0.79 that is sent as RevenueAttribute
                        // below, and all profile updates happen before the event is tracked.
                        mixpanel.incrementPeopleProperty(LifetimeValueProperty(0.79))

                        // Flow completions are reported as "Payment Completed", whereas
                        // PaymentBackAction reports "Complete Payment".
                        mixpanel.trackWithProperties(
                            eventName = "Payment Completed",
                            *commonProperties.toTypedArray(),
                            RevenueAttribute(0.79)
                        )
                    }
                }.exhaustive
            }

            is SubscriptionAction.PaymentAction -> trackPaymentStep(event)
        }.exhaustive
    }

    /**
     * Handles PaymentAction steps like the FlowAction ones but with a six-entry common array,
     * which has no merchant id, flow type, start point or fixed one-off flag and passes
     * merchantName without a null fallback. Each branch spreads the array and appends an exit
     * reason or revenue where the step needs it.
     */
    private fun trackPaymentStep(event: SubscriptionAction.PaymentAction) {

        // arrayOf builds the Array directly, so it is spread with * without the toTypedArray step
        // the FlowAction list needs.
        val commonProperties = arrayOf<Property<*>>(
            MerchantNameProperty(event.commonData.merchantName),
            PaymentAmountAttribute(event.commonData.paymentAmount),
            PaymentSourceTypeAttribute(event.commonData.paymentSourceType),
            subscriptionProperty,
            WithInvoiceAttribute(event.commonData.isWithInvoice),
            AgreementIdProperty(event.commonData.agreementId)
        )

        when (event) {
            is SubscriptionAction.PaymentAction.PaymentOpenAction -> {
                // Open and Next send the same event names as the matching FlowAction steps, with
                // six properties instead of ten.
                mixpanel.trackWithProperties(
                    eventName = "Receive Amount",
                    *commonProperties
                )
            }
            is SubscriptionAction.PaymentAction.PaymentNextAction -> {
                mixpanel.trackWithProperties(
                    eventName = "Confirm Payment",
                    *commonProperties
                )
            }

            is SubscriptionAction.PaymentAction.PaymentExitAction -> {
                // The event name is passed positionally here, and the exit reason follows the
                // spread array, for seven properties in all.
                mixpanel.trackWithProperties(
                    "Exit Confirm Payment",
                    *commonProperties,
                    ExitReasonProperty(event.exitReason)
                )
            }
            is SubscriptionAction.PaymentAction.PaymentBackAction -> {
                // now feeds both the completed-payment dates and the retry-payment dates below.
                val now = TimeDefaults.defaultDuration()
                // The general completed-payment trio is shared with the flow completion, so both
                // paths add 1.0 to CompletedPaymentsCountAttribute.
                mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(now))
                mixpanel.setPeopleProperty(LastCompletedPaymentProperty(now))
                mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))

                // Where the flow path records one-off dates and a one-off count, this path records
                // the subscription-retry first date, last date and count instead.
                mixpanel.setPeoplePropertyOnce(
                    FirstCompletedSubscriptionsRetryPaymentDateProperty(now)
                )
                mixpanel.setPeopleProperty(LastCompletedSubscriptionsRetryPaymentDateProperty(now))
                mixpanel.incrementPeopleProperty(SubscriptionRetryCountAttribute(1.0))

                // Adds 0.79 to lifetime value, the same amount the flow completion adds.
                mixpanel.incrementPeopleProperty(LifetimeValueProperty(0.79))

                // Sent after all profile updates, with 0.79 also attached as RevenueAttribute.
                mixpanel.trackWithProperties(
                    eventName = "Complete Payment",
                    *commonProperties,
                    RevenueAttribute(0.79)
                )
            }
        }
    }
}
