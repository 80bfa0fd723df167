/*
 * Shows a loaded invoice context: the issuer's logo and titled total, a list of article rows and a
 * list of VAT total rows, plus buttons that continue, open the reject dialog or expand details.
 * The view model's invoiceContext LiveData feeds bindResponse, which refills two observable lists
 * that back the two ListItemAdapters in place. Reject failures and load failures arrive on
 * separate LiveData streams and are shown through showServiceError. A successful reject or a load
 * failure closes the flow through the host activity's navigator. Tracker events are sent at each
 * step, each read from the current context value and skipped when that value is null.
 */
package dk.lorbelio.p2p.feature.invoice.ui.context

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.Observer
import app.action.InvoiceEvent
import app.action.PaymentFailureReason
import app.base.ListItemAdapter
import app.mvi.TrackingManager
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.InvoiceContextBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.invoice.repository.model.InvoiceContext
import dk.lorbelio.p2p.feature.invoice.repository.model.RejectInvoice
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceContextResponse
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceNavigatorHost
import dk.lorbelio.p2p.feature.invoice.ui.navigation.NavigationEvent
import dk.lorbelio.p2p.feature.invoice.ui.navigation.NavigationState
import dk.lorbelio.p2p.feature.invoice.ui.showRejectDialog
import dk.lorbelio.p2p.feature.invoice.ui.toInvoiceDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.model.ServiceError
import kotlinx.android.synthetic.main.fragment_invoice_context.*

class InvoiceContextFragment : InjectableBindingFragment<InvoiceContextBinding, InvoiceContextViewModel>() {

    // Resolved on first use, so the host activity must implement InvoiceNavigatorHost by then;
    // otherwise the cast throws ClassCastException.
    private val callback by
    lazy { activity as InvoiceNavigatorHost }

    // The adapters below wrap these same list instances, so bindResponse changes them in place and
    // never builds new lists.
    private val articleItems = ObservableArrayList<InvoiceArticleItem>()
    private val vatTotalItems = ObservableArrayList<InvoiceVatTotalAdapter>()
    private val articleAdapter = ListItemAdapter(articleItems)
    private val vatTotalAdapter = ListItemAdapter(vatTotalItems)

    // A null response leaves the existing rows as they are. Clearing before adding makes a
    // repeated bind, from onViewCreated and then from the observer, replace rows rather than
    // duplicate them.
    private fun bindResponse(response: GetInvoiceContextResponse?) {
        response ?: return

        articleItems.clear()
        vatTotalItems.clear()

        articleItems.addAll(response.invoiceArticles.map { InvoiceArticleItem(it) })
        vatTotalItems.addAll(response.invoiceVatTotals.map { InvoiceVatTotalAdapter(it) })
        merchantLogos.loadWithFallback(iv_logo, response.logoUrl)

        // The title string is a format pattern filled with the issuer name.
        val title = resources.getString(R.string.invoice_context_title)
        invoiceTotalTitle.text = title.format(response.invoiceIssuerName)
    }

    // These lateinit fields are assigned from outside; reading one before it is set throws
    // UninitializedPropertyAccessException.
    lateinit var merchantLogos: UrlImageLoader

    lateinit var tracker: TrackingManager

    lateinit var userNotifier: NotifyFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        items.adapter = articleAdapter
        vatSummary.adapter = vatTotalAdapter

        rejectInvoice.setOnClickListener { onInvoiceDetailsClicked() }
        confirmInvoice.setOnClickListener { onContinueClicked() }
        invoiceDetails.setOnClickListener { onRejectClicked() }

        // Binds whatever context is already loaded, which may still be null here; later values
        // arrive through the observer set up in initViewModel.
        val response = viewModel.invoiceContext.value
        bindResponse(response)

        val title = resources.getString(R.string.invoice_context_headline)
        setTitleText(title)
    }

    // Leaving by back is tracked as a user reject of the payment, then the flow closes; the method
    // returns true.
    override public fun onBackPressed(): Boolean {
        trackUserReject(viewModel.invoiceContext.value)
        goBack()
        return true
    }

    private fun goBack() {
        callback.navigator.close()
    }

    // The view model's reject call starts only for request code 10133 with RESULT_OK; every other
    // result is ignored here.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (10133 == requestCode
            && Activity.RESULT_OK == resultCode
        ) {
            viewModel.onRejectInvoice()
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_invoice_context

    private fun onContinueClicked() {

        val nav = callback.navigator
        // The invoice id is copied from the fragment arguments and defaults to an empty string
        // when that key is missing; requireArguments throws when the fragment has no arguments at
        // all.
        val bundle = Bundle()
        bundle.putString(
            "INVOICE_ID",
            requireArguments().getString("INVOICE_ID", "")
        )
        // With no context loaded yet, the method returns without navigating and the bundle is
        // dropped.
        val response = viewModel.invoiceContext.value ?: return
        bundle.putString("INVOICE_ISSUER_ID", response.invoiceIssuerId)
        nav.navigate(
            NavigationState.CONTEXT,
            NavigationEvent.CONTINUE,
            bundle
        )
    }

    // Shows the reject confirmation dialog with the invoice total and the issuer name; does
    // nothing until a context is loaded.
    private fun onInvoiceDetailsClicked() {
        val response = viewModel.invoiceContext.value ?: return
        showRejectDialog(this, response.totalAmount, response.invoiceIssuerName)
    }

    // Tracks a details view first, then flips the expanded state in the view model.
    private fun onRejectClicked() {
        trackRejectStarted()
        viewModel.toggleExpanded()
    }

    private fun trackUserReject(response: GetInvoiceContextResponse?) {
        response ?: return
        val amount = response.totalAmount.toDouble()
        tracker.track(
            InvoiceEvent.ExitConfirmPayment(
                response.toInvoiceDetails(),
                PaymentFailureReason.UserReject,
                amount
            )
        )
    }

    // One reject sends two events: RejectFlow, then ExitConfirmPayment with UserReject. Both are
    // built from the current context.
    private fun trackRejected() {
        val response = viewModel.invoiceContext.value ?: return
        tracker.track(
            InvoiceEvent.RejectFlow(
                response.toInvoiceDetails(),
                response.totalAmount.toDouble()
            )
        )
        trackUserReject(viewModel.invoiceContext.value)
    }

    // Runs for every value the invoiceContext observer receives, so each value sends one more
    // StartFlow event.
    private fun trackInvoiceAccepted(response: GetInvoiceContextResponse?) {
        response ?: return
        tracker.track(InvoiceEvent.StartFlow(response.toInvoiceDetails(),
            response.totalAmount.toDouble()
        ))
    }

    private fun trackRejectStarted() {
        val response = viewModel.invoiceContext.value ?: return
        tracker.track(
            InvoiceEvent.ViewDetails(response.toInvoiceDetails(), response.totalAmount.toDouble())
        )

    }

    override fun initViewModel(viewModel: InvoiceContextViewModel) {
        super.initViewModel(viewModel)

        // Observers are tied to the view lifecycle, so they stop once the view is destroyed, and
        // requireView in showServiceError finds a view while they run.
        viewModel.invoiceContext.observe(viewLifecycleOwner, Observer { response ->
            trackInvoiceAccepted(response)
            bindResponse(response)
        })

        viewModel.rejectError.observe(viewLifecycleOwner, Observer { error: RejectInvoice.Error ->
            showServiceError(error.serviceError)
        })

        viewModel.rejectSuccess.observe(viewLifecycleOwner, Observer {
            trackRejected()
            goBack()
        })

        // A load failure shows the error and then closes the flow.
        viewModel.getContextErrorState().observe(viewLifecycleOwner, Observer { error: InvoiceContext.Error ->
            showServiceError(error.serviceError)
            goBack()
        })
    }

    private fun showServiceError(serviceError: ServiceError) {
        val container = requireView()
        val context = container.context
        val errorId = serviceError.errorId
        // Four network-related types get their own message; all remaining types fall back to the
        // generic error text.
        val message = when (serviceError.errorType) {
            ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
            ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
            ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
            ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
            ServiceError.ErrorType.AccessTokenExpired,
            ServiceError.ErrorType.Backend,
            ServiceError.ErrorType.NotFound,
            ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
        }.exhaustive
        // The error id is appended in parentheses only when it is present; for example, message M
        // with id 42 becomes "M (42)".
        val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
        // Caller location, attached to the error details
        val caller = NotifyException().stackTrace[0]
        // The top frame of a fresh NotifyException's stack trace is formatted as at
        // Class.method(File:line) and passed to the notifier with the text and the raw service
        // error.
        val location = "at " + caller.className + "." + caller.methodName + "(" + caller.fileName +
            ":" + caller.lineNumber + ")"
        userNotifier.makeErrorDetails(
            container,
            ErrorDetails(text, location, serviceError),
            NotifyLength.Long,
            NotifyType.Error
        ).confirm()
    }

    companion object {

        val TAG = InvoiceContextFragment::class.java.simpleName
    }
}
