/*
 * Defines a closed set of invoice events, each an Event, so a `when` over them can be exhaustive.
 * Twelve of the fifteen subclasses carry a shared CommonData with merchant and invoice
 * identifiers. The four consent-screen events carry only that. The others add an amount and
 * case-specific fields such as dates, an exit reason or a payment instrument.
 */
package app.action

import app.mvi.Event

sealed class InvoiceEvent : Event {

    data class TapViewInvoice(
        val productType: NavigationDestination,
        val tapFrom: ResultScreen,
    ) : InvoiceEvent()

    /**
     * CommonData is not an InvoiceEvent itself and cannot be sent alone; it only groups the
     * identifiers reused by the events below.
     */
    data class CommonData(
        val merchantId: String,
        val merchantName: String,
        val invoiceId: String,
    )

    data class StartFlow(
        val data: CommonData,
        val amount: Double,
    ) : InvoiceEvent()

    data class ViewDetails(
        val data: CommonData,
        val amount: Double,
    ) : InvoiceEvent()

    data class RejectFlow(
        val data: CommonData,
        val amount: Double,
    ) : InvoiceEvent()

    /**
     * Unlike RejectFlow, this carries only an id string, with no CommonData or amount.
     */
    data class RejectFlowFromActivityList(
        val id: String,
    ) : InvoiceEvent()

    data class ReceiveAmount(
        val data: CommonData,
        val amount: Double,
    ) : InvoiceEvent()

    data class ConfirmInvoicePayment(
        val paymentSourceType: PaymentInstrument,
    ) : InvoiceEvent()

    data class ExitConfirmPayment(
        val data: CommonData,
        val exitReason: PaymentFailureReason,
        val amount: Double,
    ) : InvoiceEvent()

    data class PaymentCompleted(
        val data: CommonData,
        val amount: Double,
        val paymentDateMillis: Long,
        val paymentSourceType: PaymentInstrument,
    ) : InvoiceEvent()

    data class TapDatePicker(
        val data: CommonData,
        val amount: Double,
    ) : InvoiceEvent()

    /**
     * Both dates are Long millisecond values; daysFromNow is supplied by the sender, not derived
     * from the selected date here.
     */
    data class SelectPaymentDate(
        val data: CommonData,
        val amount: Double,
        val selectedPaymentDateMillis: Long,
        val daysFromNow: Int,
    ) : InvoiceEvent()

    data class ViewInvoiceDirectConsentScreen(
        val data: CommonData,
    ) : InvoiceEvent()

    data class GrantInvoiceDirectConsent(
        val data: CommonData,
    ) : InvoiceEvent()

    data class DenyInvoiceDirectConsent(
        val data: CommonData,
    ) : InvoiceEvent()

    data class CloseInvoiceDirectConsentScreen(
        val data: CommonData,
    ) : InvoiceEvent()
}
