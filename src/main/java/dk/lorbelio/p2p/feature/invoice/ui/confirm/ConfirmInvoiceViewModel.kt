/*
 * Runs the confirm step of paying an invoice. onConfirmed records the tap and sends an accept
 * request with the chosen date and payment source. On success it posts a confirmed event and
 * checks direct consent: a pending or denied consent emits its id on consentIds, and any other
 * result goes on to onPaymentCompleted, which either emits Dismissed or fetches the receipt and
 * emits ShowReceipt. Failures arrive as one-shot events on acceptErrors or receiptErrors, and the
 * inherited loading value is switched on and off around these steps. paymentSummary must be loaded
 * before confirming, because several of these paths read it with !!.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm

import androidx.lifecycle.viewModelScope

import com.galbeto.app.architecture.livedata.SingleLiveEvent

import de.greenrobot.event.EventBus

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.component.datepicker.DatePickerListener
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository
import dk.lorbelio.p2p.feature.invoice.repository.model.AcceptInvoice
import dk.lorbelio.p2p.feature.invoice.repository.model.GetInvoiceDirectConsent
import dk.lorbelio.p2p.feature.invoice.repository.model.InvoiceReceipt
import dk.lorbelio.p2p.feature.invoice.service.model.AcceptInvoiceErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import dk.lorbelio.p2p.feature.invoice.ui.toInvoiceDetailsFromSummary
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.describeType
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.feature.util.extensions.daysBetween
import dk.lorbelio.p2p.utils.DateAmountFormatter

import app.action.InvoiceEvent
import app.mvi.TrackingManager
import util.exhaustive

import events.ConfirmAction
import events.ConfirmEvent

import java.util.Date

import kotlinx.coroutines.launch

class ConfirmInvoiceViewModel(
    private val invoiceRepository: InvoiceRepository,
    invoiceId: String,
    val invoiceIssuerId: String,
    private val tracker: TrackingManager
) : InvoiceBaseConfirmViewModel(invoiceRepository, invoiceId), DatePickerListener {

    /**
     * Set by onConfirmed from the caller's flag and read later by onPaymentCompleted, so the flag
     * from the latest confirmation decides whether a receipt is fetched; defaults to true.
     */
    private var showReceipt: Boolean = true
    /**
     * May be null; the accept request then sends an empty string as the source id.
     */
    var paymentSource: PaymentSource? = null

    var receiptShown = NonNullLiveData(false)
        private set
    var selectedPaymentDate = NonNullLiveData(Date())
        private set
    val receiptEvents = SingleLiveEvent<ViewEvent>()
    val consentIds = SingleLiveEvent<String>()
    val acceptErrors = SingleLiveEvent<AcceptInvoice.Error>()
    val receiptErrors = SingleLiveEvent<InvoiceReceipt.Error>()
    val resultCodes = SingleLiveEvent<Int>()

    sealed class ViewEvent {
        data class ShowReceipt(
            val invoiceReceipt: GetInvoiceReceiptResponse,
            val invoiceId: String
        ) : ViewEvent()

        object Dismissed : ViewEvent()
    }

    /**
     * True only while no receipt has been shown and loading is false.
     */
    val isNotLoading
        get() = !receiptShown.value && !loading.value

    private fun onReceiptLoaded(invoiceReceipt: InvoiceReceipt, invoiceId: String) {
        when (invoiceReceipt) {
            is InvoiceReceipt.Success -> {
                receiptEvents.value = ViewEvent.ShowReceipt(invoiceReceipt.receipt, invoiceId)
                // After a receipt loads, receiptShown becomes true, so isNotLoading reads false from
                // then on.
                receiptShown.value = true
                loading.value = false
            }
            is InvoiceReceipt.Error -> {
                receiptErrors.setValueOrClear(invoiceReceipt)
                loading.value = false
            }
        }.exhaustive
    }

    private suspend fun handleAcceptInvoiceSuccess() {
        // Posted before the consent lookup, so listeners hear of the confirmation even when
        // consent is still pending.
        EventBus.getDefault().post(ConfirmEvent(null, ConfirmAction.CONFIRMED))

        val paymentSummaryResponse = paymentSummary.value!!

        // Pending and Denied emit the consent id for the caller to handle, and loading is left
        // true on that path; any other result counts as completed.
        when (val directConsent = invoiceRepository.getInvoiceDirectConsent(paymentSummaryResponse.invoiceId)) {
            is GetInvoiceDirectConsent.Success.Pending, is GetInvoiceDirectConsent.Success.Denied -> {
                // The combined branch does not smart-cast, so the cast to Success is needed to
                // reach consentId.
                consentIds.setValueOrClear((directConsent as GetInvoiceDirectConsent.Success).consentId)
            }
            else -> {
                onPaymentCompleted()
            }
        }.exhaustive
    }

    fun onConfirmed(selectedPaymentDate: Date, showReceiptConfirmation: Boolean) {
        tracker.track(InvoiceEvent.ConfirmInvoicePayment(paymentSource.toPaymentSourceType()))
        showReceipt = showReceiptConfirmation
        viewModelScope.launch {
            // Loading is switched on inside the coroutine, before the accept request is made.
            loading.value = true

            val paymentSummaryResponse = paymentSummary.value!!

            when (
                val acceptInvoice = invoiceRepository.acceptInvoice(
                    paymentSummaryResponse.invoiceId,
                    DateAmountFormatter.formatDateSearch(selectedPaymentDate),
                    paymentSource?.id ?: "",
                    paymentSource.describeType()
                )
            ) {
                is AcceptInvoice.Success -> handleAcceptInvoiceSuccess()
                is AcceptInvoice.Error -> {
                    acceptErrors.setValueOrClear(acceptInvoice)

                    // Only a HighRiskActionError service error leaves loading true, until
                    // something else such as hideLoading clears it; every other error clears it
                    // here.
                    if (acceptInvoice is AcceptInvoice.Error.Service) {
                        val serviceError = acceptInvoice.acceptInvoiceError
                        loading.value =
                            (serviceError is AcceptInvoiceErrorResponse.HighRiskActionError)
                    } else {
                        loading.value = false
                    }
                }
            }
        }
    }

    /**
     * Called after a successful acceptance with no consent to resolve, and also open to outside
     * callers; either way paymentSummary must be loaded.
     */
    fun onPaymentCompleted() {
        val paymentSummaryResponse = paymentSummary.value!!
        val invoiceId = paymentSummaryResponse.invoiceId

        // Without a receipt, Dismissed is emitted at once, no receipt is fetched and loading
        // is left unchanged.
        if (!showReceipt) {
            receiptEvents.value = ViewEvent.Dismissed
            return
        }

        viewModelScope.launch {
            // The loading flag set by onConfirmed stays on until onReceiptLoaded clears it for
            // success or error.
            val invoiceReceipt = invoiceRepository.getInvoiceReceipt(invoiceId)

            onReceiptLoaded(invoiceReceipt, invoiceId)
        }
    }

    override fun onPickerValueChanged(value: Int) {
        // Forwards the picker's raw value as a one-shot result code.
        resultCodes.setValueOrClear(value)
    }

    override fun onPickerConfirmed() {
        // Nothing is tracked if the summary has not loaded yet; the same guard applies in
        // onDateSelected.
        val summaryResponse = paymentSummary.value ?: return
        tracker.track(
            InvoiceEvent.TapDatePicker(
                summaryResponse.toInvoiceDetailsFromSummary(invoiceIssuerId),
                summaryResponse.totalAmount.toDouble()
            )
        )
    }

    override fun onDateSelected(selectedDate: Date) {
        val summaryResponse = paymentSummary.value ?: return
        tracker.track(
            InvoiceEvent.SelectPaymentDate(
                summaryResponse.toInvoiceDetailsFromSummary(invoiceIssuerId),
                summaryResponse.totalAmount.toDouble(),
                selectedDate.time,
                Date().daysBetween(selectedDate)
            )
        )
    }

    /**
     * Clears loading directly, including when a high-risk error has left it set.
     */
    fun hideLoading() {
        loading.value = false
    }
}
