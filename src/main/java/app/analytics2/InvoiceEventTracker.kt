/*
 * Turns invoice events into Mixpanel calls: onEvent ignores any Event that is not an InvoiceEvent
 * and sends one trackWithProperties call per subtype under a fixed event name. Most branches build
 * their properties from buildProps, which reads merchant name, merchant id and invoice id from the
 * event's CommonData and adds the Invoice product type. Those branches then append event-specific
 * values such as the amount. PaymentCompleted also updates per-user people properties before
 * tracking. Apart from the shared invoiceProps value, nothing is kept between calls.
 */
package app.analytics2

import app.action.InvoiceEvent
import app.action.NavigationDestination
import app.analytics.properties.CompletedInvoicePaymentCountProperty
import app.analytics.properties.CompletedPaymentsCountAttribute
import app.analytics.properties.FirstCompletedInvoicePaymentDate
import app.analytics.properties.FirstCompletedPaymentDateProperty
import app.analytics.properties.InvoiceAmountAttribute
import app.analytics.properties.InvoiceIdProperty
import app.analytics.properties.LastCompletedInvoicePaymentProperty
import app.analytics.properties.LastCompletedPaymentProperty
import app.analytics.properties.LifetimeValueProperty
import app.analytics.properties.MerchantIdProperty
import app.analytics.properties.MerchantNameProperty
import app.analytics.properties.PaymentDateProperty
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.TrackerProductTypeProperty
import app.analytics.properties.RevenueAttribute
import app.analytics.properties.ScheduleForFutureAttribute
import app.analytics.properties.SelectedPaymentDateProperty
import app.analytics.properties.TapFromProperty
import app.core.base.MixpanelTracker
import app.core.base.Property
import app.format.TimeDefaults.defaultDuration
import app.format.TimeConverter.toDuration
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class InvoiceEventTracker
/**
 * The internal constructor limits creation to this module, and the MixpanelTracker it receives
 * makes every call below.
 */
internal constructor(
    private val mixpanel: MixpanelTracker
) : AnalyticsListener {
    // Built once and reused wherever an event is tagged with the Invoice product type, including
    // inside every buildProps result.
    private val invoiceProps = TrackerProductTypeProperty(NavigationDestination.Invoice)
    // Returns a new four-element array on each call, ordered merchant name, merchant id, product
    // type, invoice id; callers spread it with * into the vararg list.
    private fun buildProps(d: InvoiceEvent.CommonData): Array<Property<*>> = arrayOf(
        MerchantNameProperty(d.merchantName),
        MerchantIdProperty(d.merchantId),
        invoiceProps,
        InvoiceIdProperty(d.invoiceId)
    )

    override fun onEvent(event: Event) {
        // After this check, event is smart-cast to InvoiceEvent, which lets the when below match
        // its subtypes.
        if (event !is InvoiceEvent)
            return
        // Reading .exhaustive makes this when an expression, so the compiler demands a branch for
        // every InvoiceEvent subtype; a new subtype without one will not compile.
        when (event) {
            is InvoiceEvent.ViewInvoiceDirectConsentScreen -> {
                // The four consent-screen branches send only the buildProps properties and differ
                // just in event name.
                mixpanel.trackWithProperties(
                    eventName = "View InvoiceDirect Consent Screen",
                    properties = *buildProps(event.data)
                )
            }

            is InvoiceEvent.GrantInvoiceDirectConsent -> {
                mixpanel.trackWithProperties(
                    eventName = "Grant Consent For InvoiceDirect",
                    properties = *buildProps(event.data)
                )
            }

            is InvoiceEvent.DenyInvoiceDirectConsent -> {
                mixpanel.trackWithProperties(
                    eventName = "Deny Consent For InvoiceDirect",
                    properties = *buildProps(event.data)
                )
            }


            is InvoiceEvent.CloseInvoiceDirectConsentScreen -> {
                mixpanel.trackWithProperties(
                    eventName = "Close InvoiceDirect Consent Screen",
                    properties = *buildProps(event.data)
                )
            }


            is InvoiceEvent.TapViewInvoice -> {
                // TapViewInvoice carries its own product type and tap source, so it uses neither
                // buildProps nor invoiceProps.
                mixpanel.trackWithProperties(
                    eventName = "Tap View Invoice",
                    properties = *arrayOf(
                        TrackerProductTypeProperty(event.productType),
                        TapFromProperty(event.tapFrom)
                    )
                )
            }


            is InvoiceEvent.StartFlow -> {
                // invoiceProps is listed here and again inside the spread buildProps result, so
                // six entries are sent: product type, merchant name, merchant id, product type,
                // invoice id and amount.
                mixpanel.trackWithProperties(
                    eventName = "Start Invoice Flow",
                    properties = *arrayOf(
                        invoiceProps,
                        *buildProps(event.data),
                        InvoiceAmountAttribute(event.amount)
                    )
                )
            }

            is InvoiceEvent.ViewDetails -> {
                mixpanel.trackWithProperties(
                    eventName = "View Invoice Details",
                    properties = *arrayOf(
                        invoiceProps,
                        *buildProps(event.data),
                        InvoiceAmountAttribute(event.amount)
                    )
                )
            }

            is InvoiceEvent.RejectFlow -> {
                mixpanel.trackWithProperties(
                    eventName = "Reject Invoice Flow",
                    properties = *arrayOf(
                        invoiceProps,
                        *buildProps(event.data),
                        InvoiceAmountAttribute(event.amount)
                    )
                )
            }

            is InvoiceEvent.RejectFlowFromActivityList -> {
                // This uses the same event name as RejectFlow but sends only the invoice id, taken
                // from id, with no merchant or amount.
                mixpanel.trackWithProperties(
                    eventName = "Reject Invoice Flow",
                    properties = *arrayOf(
                        InvoiceIdProperty(event.id),
                    )
                )
            }


            is InvoiceEvent.ReceiveAmount -> {
                mixpanel.trackWithProperties(
                    eventName = "Receive Amount",
                    properties = *arrayOf(
                        invoiceProps,
                        *buildProps(event.data),
                        InvoiceAmountAttribute(event.amount)
                    )
                )
            }

            is InvoiceEvent.ConfirmInvoicePayment -> {
                // Uses the same event name as PaymentEventTracker's ConfirmPayment. Only the
                // product type, Invoice here, separates the two, and no merchant or amount is
                // sent.
                mixpanel.trackWithProperties(
                    eventName = "Confirm Payment",
                    properties = *arrayOf(
                        invoiceProps,
                        PaymentSourceTypeAttribute(event.paymentSourceType)
                    )
                )
            }

            is InvoiceEvent.ExitConfirmPayment -> {
                mixpanel.trackWithProperties(
                    eventName = "Exit Confirm Payment",
                    properties = *arrayOf(
                        invoiceProps,
                        *buildProps(event.data),
                        InvoiceAmountAttribute(event.amount)
                    )
                )
            }

            is InvoiceEvent.PaymentCompleted -> {
                // One timestamp feeds every date property below, so the generic and the
                // invoice-specific first and last dates match.
                val d = defaultDuration()
                // These generic properties are also written by PaymentEventTracker, so the
                // completed-payment count grows by 1.0 for payments of either kind; two invoice
                // payments and one WeShare payment give 3.0.
                mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(d))
                mixpanel.setPeopleProperty(LastCompletedPaymentProperty(d))
                mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))
                // Adds the fixed 1.75 that is also sent as RevenueAttribute, whatever event.amount
                // is; three completions add 5.25.
                mixpanel.incrementPeopleProperty(LifetimeValueProperty(1.75))
                // These invoice-specific counterparts change only on invoice payments.
                mixpanel.setPeoplePropertyOnce(FirstCompletedInvoicePaymentDate(d))
                mixpanel.setPeopleProperty(LastCompletedInvoicePaymentProperty(d))
                mixpanel.incrementPeopleProperty(CompletedInvoicePaymentCountProperty(1.0))
                // Tracked after the people updates. The payment date comes from paymentDateMillis
                // via toDuration rather than from d.
                mixpanel.trackWithProperties(
                    eventName = "Payment Completed",
                    properties = *arrayOf(
                        invoiceProps,
                        *buildProps(event.data),
                        InvoiceAmountAttribute(event.amount),
                        PaymentSourceTypeAttribute(event.paymentSourceType),
                        RevenueAttribute(1.75),
                        PaymentDateProperty(toDuration(event.paymentDateMillis))
                    )
                )
            }

            is InvoiceEvent.TapDatePicker -> {
                mixpanel.trackWithProperties(
                    eventName = "Tap Date Picker",
                    properties = *arrayOf(
                        invoiceProps,
                        *buildProps(event.data),
                        InvoiceAmountAttribute(event.amount)
                    )
                )
            }

            is InvoiceEvent.SelectPaymentDate -> {
                // Adds the chosen date, converted with toDuration, and daysFromNow as the schedule
                // attribute.
                mixpanel.trackWithProperties(
                    eventName = "Select Payment Date",
                    properties = *arrayOf(
                        invoiceProps,
                        *buildProps(event.data),
                        InvoiceAmountAttribute(event.amount),
                        SelectedPaymentDateProperty(
                            toDuration(event.selectedPaymentDateMillis)
                        ),
                        ScheduleForFutureAttribute(event.daysFromNow)
                    )
                )
            }
        }.exhaustive

    }
}
