/*
 * Shows a gift refund receipt. The fragment observes GiftsRefundReceiptViewModel.receipt. On
 * success it hands the GiftTransaction to a RefundReceiptDetailsView that draws into the receipt
 * container, and on failure it shows an error through userNotifier. The details view is set up
 * across onCreateView (inflating), onViewCreated (attaching the binding view) and initViewModel
 * (binding the view model). The share menu item is visible only while a successful result is
 * present, and this is checked both when the menu is built and when a receipt arrives.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.refund

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.gift.GiftTransaction
import app.links.LinkOpener
import app.mvi.TrackingManager
import app.action.GiftState
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.GiftRefundReceiptBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.gifts.GiftPurchaseResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer

class GiftsRefundReceiptFragment :
    InjectableBindingFragment<GiftRefundReceiptBinding, GiftsRefundReceiptViewModel>() {

    /**
     * Used for the help link and for both kinds of error message, so it must be assigned before
     * any of those paths run; lateinit throws if it is read unset.
     */
    lateinit var userNotifier: NotifyFactory

    /**
     * Read only when detailsView is first created, so it has to be assigned before onCreateView
     * runs.
     */
    lateinit var giftsRefundReceiptControlViewModel: GiftsRefundReceiptControlViewModel

    lateinit var tracker: TrackingManager

    /**
     * Built on first access, which happens in onCreateView, and then reused by every later step,
     * including the share action.
     */
    private val detailsView by lazy {
        RefundReceiptDetailsView(
            giftsRefundReceiptControlViewModel, this
        )
    }

    /**
     * Null until onCreateOptionsMenu runs; it lets showReceipt reveal the share action without
     * rebuilding the menu.
     */
    private var shareMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
    }

    override val layoutId: Int
        get() = R.layout.fragment_gifts_refund_receipt

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the receipt details into the receiptContainer view inside the root that the
        // base class returned.
        detailsView.inflateBinding(layoutInflater, root.findViewById<ViewGroup>(ViewIds.receiptContainer))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailsView.addBindingView(requireView().findViewById(ViewIds.rGiftsRefundReceipt))
    }

    override fun initViewModel(viewModel: GiftsRefundReceiptViewModel) {
        super.initViewModel(viewModel)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view observes again and receives the latest result.
        viewModel.receipt.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is GiftPurchaseResult.Success -> {
                    showReceipt(result.giftReceipt)
                    // Rebuilds the menu so that onCreateOptionsMenu sees the Success value and
                    // shows the share item, which covers the case where shareMenuItem was still
                    // null.
                    activity?.invalidateOptionsMenu()
                }
                is GiftPurchaseResult.Failure -> showFailure(result)
            }.exhaustive
        })
        detailsView.bindViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionShare -> {
                // Shares the details view's receipt after asking the user first; returning true
                // marks the item as handled.
                ReceiptSharer.shareReceiptWithPrompt(detailsView, activity)
                return true
            }
            R.id.actionHelp -> {
                // The help tap is tracked as leaving the gift flow before the help URL opens.
                tracker.track(GiftState.GiftAction.ExitGiftFlow)
                val helpUrl = getString(R.string.gifts_receipt_help_url)
                LinkOpener.openLinkFromFragment(this, helpUrl, userNotifier)
                return true
            }
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_gifts_refund_receipt, menu)
        val shareItem = menu.findItem(R.id.actionShare)
        shareMenuItem = shareItem
        // Set from the current receipt value, because the menu may be built after the result has
        // already arrived or rebuilt by invalidateOptionsMenu; while nothing is loaded yet, or on
        // Failure, the item stays hidden.
        shareItem?.isVisible = viewModel.receipt.value is GiftPurchaseResult.Success

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun showReceipt(transaction: GiftTransaction) {
        // post queues setTransaction on the container's message queue, so it runs after the
        // current observer callback rather than inside it.
        requireView().findViewById<FrameLayout>(ViewIds.receiptContainer).post {
            detailsView.setTransaction(transaction)
        }
        // If the menu has not been created yet, this does nothing, and onCreateOptionsMenu applies
        // the same visibility later.
        shareMenuItem?.isVisible = true
    }

    private fun showFailure(failure: GiftPurchaseResult.Failure) {
        when (failure) {
            is GiftPurchaseResult.Failure.GenericError -> {
                // A generic error shows its throwable together with a fresh NotifyException and no
                // extra detail, then confirms the message.
                userNotifier.makeError(
                    requireView(), failure.throwable, NotifyException(), null, NotifyLength.Short, NotifyType.Error
                ).confirm()
            }
            is GiftPurchaseResult.Failure.ServiceError -> {
                // Maps each ServiceError.ErrorType to a message string, and every remaining type
                // shares the generic message; because the when is used as an expression, adding a
                // new enum value stops compilation until that value is mapped.
                var errorText = requireView().context.getString(
                    when (failure.serviceError.errorType) {
                        ServiceError.ErrorType.TooManyRequests -> R.string.error_too_many_requests
                        ServiceError.ErrorType.Connection -> R.string.error_no_internet_connection_message
                        ServiceError.ErrorType.Io -> R.string.error_communication_timed_out
                        ServiceError.ErrorType.Timeout -> R.string.error_network_timeout_connection
                        ServiceError.ErrorType.AccessTokenExpired,
                        ServiceError.ErrorType.Backend,
                        ServiceError.ErrorType.NotFound,
                        ServiceError.ErrorType.HighRiskActionAuthorization,
                        ServiceError.ErrorType.Unknown -> R.string.error_generic_error
                    }
                )
                // Appends a non-empty errorId in parentheses, so errorId E42 adds " (E42)" to the
                // message; a null or empty id adds nothing.
                if (!failure.serviceError.errorId.isNullOrEmpty())
                    errorText += " (${failure.serviceError.errorId})"

                // The details carry the message, the service error itself and, as invocationPoint,
                // the class, method, file and line taken from the top stack frame of a
                // NotifyException created here.
                userNotifier.makeErrorDetails(
                    requireView(),
                    ErrorDetails(
                        errorText,
                        // Location where the error was reported
                        invocationPoint = NotifyException().stackTrace[0].let {
                            "at ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})"
                        },
                        serviceError = failure.serviceError
                    ),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }
}
