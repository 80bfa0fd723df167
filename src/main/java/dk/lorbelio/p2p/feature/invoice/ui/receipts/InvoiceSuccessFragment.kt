/*
 * Shows a receipt from InvoiceSuccessViewModel through ReceiptControl and offers a share action in
 * the options menu. onCreateView inflates the receipt binding and turns on the menu, and
 * onViewCreated hands the r_receipt view to ReceiptControl. initViewModel observes the receipt and
 * error LiveData, passing receipts to ReceiptControl and errors to showError, which shows a short
 * error notification. receiptControl and userNotifier are lateinit and must be assigned before
 * these callbacks use them, or reading them throws UninitializedPropertyAccessException.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.ReceiptLayoutBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer.shareReceiptWithPrompt
import kotlinx.android.synthetic.main.fragment_invoice_success.*

class InvoiceSuccessFragment : InjectableBindingFragment<ReceiptLayoutBinding, InvoiceSuccessViewModel>() {
    
    lateinit var receiptControl: ReceiptControl
    lateinit var userNotifier: NotifyFactory

    override val layoutId = R.layout.fragment_invoice_success

    override fun initViewModel(viewModel: InvoiceSuccessViewModel) {
        super.initViewModel(viewModel)
        // The observers use viewLifecycleOwner, so LiveData removes them when the fragment's view
        // is destroyed and they do not pile up across view recreations.
        viewModel.receiptLiveData.observe(viewLifecycleOwner, { receipt ->
            receiptControl.setTransaction(receipt)
        })
        viewModel.errorLiveData.observe(viewLifecycleOwner, { invoiceReceipt ->
            showError(invoiceReceipt.serviceError)
        })

        receiptControl.bindViewModel()
    }

    private fun showError(serviceError: ServiceError) {
        val view = requireView()
        val context = view.context
        val type = serviceError.errorType
        // Because the when is used as a value, it must cover every ErrorType. Five types share the
        // generic message, and each of the other four has its own string.
        val errorMessage = when (type) {
            ServiceError.ErrorType.AccessTokenExpired,
            ServiceError.ErrorType.Backend,
            ServiceError.ErrorType.NotFound,
            ServiceError.ErrorType.HighRiskActionAuthorization,
            ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
            ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
            ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
            ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
        }.exhaustive

        val errorId = serviceError.errorId
        // An errorId of "E42" turns a message M into "M (E42)", while a null or empty id leaves
        // the message unchanged.
        val errorWithID = if (errorId.isNullOrEmpty()) {
            errorMessage
        } else {
            "$errorMessage ($errorId)"
        }

        //We capture the place where we got the error
        val exception = NotifyException()
        // The exception is created here and never thrown, so its top stack frame points at
        // showError. That frame is formatted like a stack-trace line, such as "at
        // Class.method(File.kt:N)".
        val element: StackTraceElement = exception.stackTrace[0]
        val stacktrace =
            "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
        userNotifier.makeErrorDetails(
            view,
            ErrorDetails(errorWithID, stacktrace, serviceError),
            length = NotifyLength.Short,
            type = NotifyType.Error
        ).confirm()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.receipt, menu)
        val shareAction = menu.findItem(R.id.action_menu_receipt_share)
        shareAction.isVisible = true

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        receiptControl.inflateBinding(inflater, container)
        val title = BaseApplication.getInstance().localizedResources.getString(R.string.receipt_title)
        setTitleText(title)
        // Without setHasOptionsMenu(true), onCreateOptionsMenu would not be called and the share
        // item would never appear.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_menu_receipt_share) {
            // While the view model reports loading, the tap is not consumed and false is returned,
            // so a receipt that is still loading is not shared.
            if (!viewModel.loadingLiveData.value) {
                shareReceiptWithPrompt(receiptControl, activity)
                return true
            }
            return false
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // r_receipt resolves against the fragment's view, which exists once onCreateView has
        // returned. It is cast to ViewGroup because ReceiptControl takes a container.
        receiptControl.addBindingView(r_receipt as ViewGroup)
    }

}
