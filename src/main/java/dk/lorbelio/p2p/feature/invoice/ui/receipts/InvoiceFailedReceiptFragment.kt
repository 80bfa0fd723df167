/*
 * Shows the receipt for an invoice that did not complete, along with the invoice PDF when one is
 * available, and reports load failures to the user. initViewModel wires three view-model streams:
 * a loaded receipt goes to bindReceipt, an invalid-id event to a retry notice, and an error to a
 * detailed error notice. bindReceipt builds the receipt view apart from the fragment's own layout
 * and then adds it to the Receipt container. That same view is what getReceipt hands to
 * ReceiptSharer, and the share menu item only acts once loading is false.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.InvoiceFailureReceiptBinding
import dk.lorbelio.p2p.databinding.InvoiceReceiptsBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.receipt.Receipt
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceError.ErrorType.AccessTokenExpired
import dk.lorbelio.p2p.service.model.ServiceError.ErrorType.Backend
import dk.lorbelio.p2p.service.model.ServiceError.ErrorType.Connection
import dk.lorbelio.p2p.service.model.ServiceError.ErrorType.HighRiskActionAuthorization
import dk.lorbelio.p2p.service.model.ServiceError.ErrorType.Io
import dk.lorbelio.p2p.service.model.ServiceError.ErrorType.NotFound
import dk.lorbelio.p2p.service.model.ServiceError.ErrorType.Timeout
import dk.lorbelio.p2p.service.model.ServiceError.ErrorType.TooManyRequests
import dk.lorbelio.p2p.service.model.ServiceError.ErrorType.Unknown
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import dk.lorbelio.p2p.widget.receipt.ReceiptView
import app.action.NavigationDestination
import app.action.ResultScreen
import util.exhaustive

class InvoiceFailedReceiptFragment :
    InjectableBindingFragment<InvoiceReceiptsBinding, InvoiceFailureReceiptViewModel>(),
    ReceiptView {

    /**
     * Assigned only in bindReceipt, so calling getReceipt before a receipt has been bound throws
     * because the lateinit is still unset.
     */
    private lateinit var receiptDataBinding: InvoiceFailureReceiptBinding

    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.fragment_invoice_failure_receipt

    override fun initViewModel(viewModel: InvoiceFailureReceiptViewModel) {
        super.initViewModel(viewModel)

        // Null receipts are skipped, so binding runs only once the view model holds a response.
        viewModel.receipt.observe(viewLifecycleOwner) { receipt ->
            receipt?.let { bindReceipt(response = it) }
        }

        viewModel.invalidIdEvent.observe(viewLifecycleOwner) { showRetryNotification() }

        viewModel.errorReceipt.observe(viewLifecycleOwner) { error -> error?.let { showErrorNotification(it.serviceError) } }
    }

    private fun bindReceipt(response: GetInvoiceReceiptResponse) {
        // Inflated with no parent and attachToParent false, so the root gets its layout params
        // from the Receipt container when it is added at the end of this method.
        receiptDataBinding = InvoiceFailureReceiptBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        receiptDataBinding.setViewModel(viewModel)
        receiptDataBinding.header.setText(headingFor(response.status))

        // With no logo URL the placeholder drawable itself is loaded; with a logo the placeholder
        // shows until Coil finishes loading the URL.
        receiptDataBinding.header.root.findViewById<ImageView>(R.id.ivMerchantLogo).let { imageView ->
            val merchantLogo = response.logo
            val imageLoader = Coil.imageLoader(imageView.context)
            if (merchantLogo == null) {
                val request = ImageRequest.Builder(imageView.context)
                    .data(R.drawable.ic_merchant_logo_placeholder)
                    .target(imageView)
                    .build()
                imageLoader.enqueue(request)
            } else {
                val requestBuilder = ImageRequest.Builder(imageView.context)
                    .data(merchantLogo)
                    .target(imageView)
                requestBuilder.placeholder(R.drawable.ic_merchant_logo_placeholder)
                val request = requestBuilder.build()
                imageLoader.enqueue(request)
            }
        }

        showInvoicePdf(
            invoiceUrl = response.invoiceUrl,
            urlType = response.urlType,
        )

        // Requires the fragment's view to exist; the not-null assertion throws if this runs after
        // the view has been destroyed.
        view?.findViewById<Receipt>(ViewIds.receiptContainer)!!.addView(receiptDataBinding.root)
    }

    /**
     * Matching ignores case, so "REJECTED" and "rejected" both give the rejected heading, while
     * any other status, such as "Paid", falls back to the generic receipt title.
     */
    private fun headingFor(status: String): String {
        return when {
            status.equals("Rejected", ignoreCase = true) -> getString(R.string.invoice_receipt_rejected_heading)
            status.equals("Expired", ignoreCase = true) -> getString(R.string.invoice_receipt_expired_heading)
            status.equals("Canceled", ignoreCase = true) -> getString(R.string.invoice_receipt_canceled_heading)
            else -> getString(R.string.receipt_title)
        }
    }

    /**
     * The PDF is embedded only when both values are non-empty; otherwise its container is hidden.
     * The PDF fragment replaces the content of w_view_pdf without a back stack entry, so back does
     * not step through it.
     */
    private fun showInvoicePdf(invoiceUrl: String?, urlType: String?) {
        if (invoiceUrl.isNullOrEmpty() || urlType.isNullOrEmpty()) {
            view?.findViewById<FrameLayout>(ViewIds.invoicePdfContainer)!!.visibility = View.GONE
        } else {
            parentFragmentManager.replaceFragment(
                containerId = R.id.w_view_pdf,
                fragment = ViewInvoicePdfFragment.newInstance(
                    url = invoiceUrl,
                    urlType = urlType,
                    productType = NavigationDestination.Invoice,
                    tapFrom = ResultScreen.Receipt,
                ),
                tag = ViewInvoicePdfFragment.getClassName(),
                addToBackStack = false
            )
        }
    }

    /**
     * Builds the user message from the error type plus the error id when present: a Timeout with
     * id "42" yields the timeout text followed by " (42)".
     */
    private fun showErrorNotification(error: ServiceError) {
        val errorView = requireView()

        val errorMessageBuilder = StringBuilder()

        val errorType = error.errorType
        val errorCode = error.errorId
        with(errorView.context) {
            // Only TooManyRequests, Connection, Io and Timeout get their own text; every other
            // type shares the generic error message.
            val errorMessage = when (errorType) {
                TooManyRequests -> getString(R.string.error_too_many_requests)
                Backend -> getString(R.string.error_generic_error)
                Connection -> getString(R.string.error_no_internet_connection_message)
                HighRiskActionAuthorization -> getString(R.string.error_generic_error)
                NotFound -> getString(R.string.error_generic_error)
                Unknown -> getString(R.string.error_generic_error)
                Io -> getString(R.string.error_communication_timed_out)
                Timeout -> getString(R.string.error_network_timeout_connection)
                AccessTokenExpired -> getString(R.string.error_generic_error)
            }.exhaustive
            errorMessageBuilder.append(errorMessage)
            // A null or empty id adds nothing, leaving the message alone.
            errorCode?.let {
                if (errorCode.isNotEmpty()) {
                    errorMessageBuilder.append(
                        String.format(
                            " (%s)",
                            errorCode
                        )
                    )
                }
            }
        }

        // The first frame of a freshly created NotifyException is formatted as "at
        // Class.method(File:line)" and passed with the message and the original error into the
        // error details.
        val notifyException = NotifyException()
        val stackTrace = notifyException.stackTrace[0]
        val stackTraceString =
            "at " + stackTrace.className + "." + stackTrace.methodName + "(" + stackTrace.fileName + ":" + stackTrace.lineNumber + ")"

        userNotifier.makeErrorDetails(
            errorView,
            ErrorDetails(
                errorMessageBuilder.toString(),
                stackTraceString,
                error
            ),
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }

    /**
     * Shows an error notice with no message text and no details, carrying only a new
     * NotifyException.
     */
    private fun showRetryNotification() {
        val errorView = requireView()

        userNotifier.makeError(
            errorView,
            null,
            NotifyException(),
            null,
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }

    /**
     * The share action is forced visible after the receipt menu is inflated; findItem may return
     * null, hence the safe call.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.receipt, menu)
        val menuItem: MenuItem? = menu.findItem(R.id.action_menu_receipt_share)
        menuItem?.isVisible = true

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Opting in before the view is created makes the host deliver onCreateOptionsMenu and
        // onOptionsItemSelected to this fragment.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(
        item: MenuItem,
    ): Boolean {
        return when (item.itemId) {
            R.id.action_menu_receipt_share -> {
                // While loading is true the tap is not consumed and no share starts; the not-null
                // assertion requires loading to hold a value.
                if (viewModel.loading.value!!) {
                    return false
                }

                // This fragment is passed as the ReceiptView, so the sharer can reach the bound
                // receipt through getReceipt.
                ReceiptSharer.shareReceiptWithPrompt(this, activity)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getReceipt(): View {
        return receiptDataBinding.root
    }

    /**
     * This receipt has no transaction details section, so visibility requests are ignored and the
     * details always report as hidden.
     */
    override fun setTransactionDetailsVisibility(visibility: Int) {
        // Do nothing
    }

    override fun isTransactionDetailsVisible(): Boolean {
        return false
    }
}
