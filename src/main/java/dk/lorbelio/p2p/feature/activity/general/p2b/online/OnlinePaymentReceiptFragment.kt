/*
 * Shows the result of an online payment. It watches the view model's payment state, ignores
 * loading, reports generic failures as an error notice, and turns a success into a receipt screen.
 * Error notices carry a readable message plus the place where the error was reported. The chosen
 * screen is kept in a field so the share menu can reach it and its binding is rebuilt when the
 * fragment's view is recreated.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.OnlineReceiptBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.online.payment.receipt.FailureReceiptView
import dk.lorbelio.p2p.feature.online.payment.receipt.ReceiptViewModel
import dk.lorbelio.p2p.feature.online.payment.receipt.SuccessReceiptView
import dk.lorbelio.p2p.feature.online.payment.repository.OnlinePaymentReceiptState
import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentReceiptStatus
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import util.exhaustive

class OnlinePaymentReceiptFragment : InjectableBindingFragment<OnlineReceiptBinding, OnlinePaymentReceiptViewModel>() {

    lateinit var userNotifier: NotifyFactory

    lateinit var receiptControlViewModel: ReceiptViewModel

    override val layoutId = R.layout.fragment_online_payment_receipt

    /**
     * Null until the first Success state arrives; afterwards holds the last receipt screen shown,
     * used by sharing and by view recreation.
     */
    private var currentScreen: ReceiptFragmentDelegate<*, ReceiptViewModel, OnlinePaymentReceiptState.Success>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the menu callbacks below are not invoked, so the share action would never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun initViewModel(viewModel: OnlinePaymentReceiptViewModel) {
        super.initViewModel(viewModel)
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed and
        // updates never reach a missing view.
        viewModel.paymentState.observe(viewLifecycleOwner, Observer { paymentState ->
            when (paymentState) {
                is OnlinePaymentReceiptState.Loading -> Unit
                is OnlinePaymentReceiptState.Success -> showReceipt(paymentState)
                is OnlinePaymentReceiptState.Failure.Generic -> {
                    val container = view?.findViewById<View>(ViewIds.RECEIPT_BINDING_CONTAINER) as FrameLayout
                    val serviceError = paymentState.serviceError
                    val context = container.context
                    val errorId = serviceError.errorId
                    // Only four error types get specific text; every other type, including
                    // Unknown, falls back to the generic error string.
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
                    // For example, an errorId of "abc" gives "message (abc)", while a null or
                    // empty id leaves the message alone.
                    val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                    // The first stack frame records where the error was reported
                    val element = NotifyException().stackTrace[0]
                    // Formats the frame like a stack trace line, for example "at
                    // Foo.bar(Foo.kt:12)".
                    val location = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                    userNotifier.makeErrorDetails(container, ErrorDetails(text, location, serviceError), NotifyLength.Short, NotifyType.Error).confirm()
                }
            }.exhaustive
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_online_payment_receipt, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun showReceipt(onlinePaymentReceiptDetails: OnlinePaymentReceiptState.Success) {
        // Only Accepted gets the success layout; any other status is shown with the failure
        // layout.
        val screen = when (onlinePaymentReceiptDetails.paymentStatus) {
            OnlinePaymentReceiptStatus.Accepted -> SuccessReceiptView(receiptControlViewModel, this)
            else -> FailureReceiptView(receiptControlViewModel, this)
        }

        // Stored before the binding calls so later sharing and view recreation work on this same
        // screen.
        currentScreen = screen

        // The binding is inflated into the receipt container first, then attached to the activity
        // overlay, then given data and bound; onCreateView and onViewCreated repeat the first two
        // steps in the same order.
        screen.inflateBinding(layoutInflater, view?.findViewById<ViewGroup>(ViewIds.RECEIPT_BINDING_CONTAINER))

        screen.addBindingView(view?.findViewById<ViewGroup>(ViewIds.ACTIVITY_OVERLAY_LAYOUT)!!)

        screen.setTransaction(onlinePaymentReceiptDetails)

        screen.bindViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // When the fragment outlives its view, the screen chosen earlier is re-inflated into the
        // new root; on first creation currentScreen is still null and nothing happens.
        currentScreen?.let { screen ->
            screen.inflateBinding(layoutInflater, root.findViewById<ViewGroup>(ViewIds.RECEIPT_BINDING_CONTAINER))
        }
        return root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu_online_payment_receipt_share -> {
                // Sharing needs a receipt screen; before one exists the item falls through to the
                // superclass handler.
                currentScreen?.let { currentScreen ->
                    ReceiptSharer.shareReceiptWithPrompt(currentScreen, requireActivity())
                    return true
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Completes the recreation begun in onCreateView by attaching the re-inflated binding to
        // the overlay once the view exists.
        currentScreen?.addBindingView(this.view?.findViewById<ViewGroup>(ViewIds.ACTIVITY_OVERLAY_LAYOUT)!!)
    }
}
