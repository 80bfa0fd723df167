/*
 * Shows a MyShop payment receipt and connects the view model's live data to the screen. A loaded
 * receipt rebuilds the options menu. Error and exception events become short error notifications.
 * Reconcile state shows or detaches a confirmation panel driven by scrolling. Menu choices are
 * tracked first, then either share the receipt or turn it into a MyShop contact recipient for a
 * send-money flow, whose navigation path a feature flag picks. The details flag
 * transactionDetailsVisible is shared by the ReceiptView methods, data binding and the close
 * event. View lookups use !!, so they need the fragment's view to exist.
 */
package dk.lorbelio.p2p.feature.myshop.ui.receipt

import app.action.NavigationDestination
import app.action.ReceiptAction
import app.action.ReceiptOptionAction
import app.action.TransactionType
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ReceiptLoadingBinding
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt
import dk.lorbelio.p2p.feature.myshop.ui.openUrlDialog
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.runWithTransition
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.helper.ScrollWatcher
import dk.lorbelio.p2p.service.model.ReconciledReceipt
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.ui.MainFragmentArgs
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import dk.lorbelio.p2p.widget.receipt.ReceiptView
import app.features.FeatureFlags
import app.mvi.TrackingManager
import util.exhaustive
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Acts as both the binding fragment and the ReceiptView, so the receipt widgets read and set
 * detail visibility and the receipt view through this class.
 */
class MyShopReceiptFragment : InjectableBindingFragment<ReceiptLoadingBinding, MyShopReceiptViewModel>(),
    ReceiptView {

    companion object

    @Inject
    lateinit var features: FeatureFlags
    @Inject
    lateinit var userNotifier: NotifyFactory
    @Inject
    lateinit var tracker: TrackingManager

    override val layoutId: Int = R.layout.fragment_my_shop_receipt
    /**
     * Scoped to the activity, so recipients written here are seen by the home screen after the
     * back stack is popped in sendMoneyToContact.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached; first used when the
     * reconciliation confirmation is shown or hidden.
     */
    private val transitions by lazy { ScrollWatcher.create(requireContext()) }
    /**
     * Starts hidden; a non-null live data lets isTransactionDetailsVisible return a plain Boolean.
     */
    private val transactionDetailsVisible = NonNullLiveData(false)

    override fun isTransactionDetailsVisible(): Boolean = transactionDetailsVisible.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opts the fragment into the options menu so onCreateOptionsMenu and onOptionsItemSelected
        // are called.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_my_shop_payment, menu)
        var itemId: Int = R.id.action_more
        menu.findItem(itemId).apply { isVisible = true }

        // The send item is only made visible once a receipt is loaded; its title joins the label
        // and the name with a space, e.g. "Send" and "Anna" give "Send Anna".
        itemId = R.id.action_menu_receipt_send_money
        menu.findItem(itemId).apply {
            val myShopReceipt = viewModel.receipt.value
            if (myShopReceipt != null) {
                val contactName = myShopReceipt.mobilePayNumberName
                isVisible = true
                title = getString(R.string.menu_receipt_options_send) + ' ' + contactName
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun initViewModel(viewModel: MyShopReceiptViewModel) {
        super.initViewModel(viewModel)

        // Reveals the reconciliation info once a reconciled receipt arrives; a later null does not
        // hide it again.
        viewModel.reconciledReceipt.observe(viewLifecycleOwner, Observer<ReconciledReceipt?> {
            if (it != null) {
                view?.findViewById<View>(ViewIds.wReconciliationInfo)!!.visibility = View.VISIBLE
            }
        })

        // True shows the confirmation; false or null detaches it.
        viewModel.reconcileEnabled.observe(viewLifecycleOwner) {
            this.updateReconciliationView(it)
        }

        // Rebuilds the menu so the send-money item picks up the newly loaded receipt.
        viewModel.receipt.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }

        // Maps each error type to a message; the four server and auth types share the generic text
        // with Unknown, and exhaustive makes a new enum value a compile error here.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            val notifier = userNotifier
            // Shown on the parent fragment's view, so this throws if the fragment has no parent or
            // the parent has no view.
            val container = requireParentFragment().requireView()
            val context = container.context
            val errorId = it.errorId
            val message = when (it.errorType) {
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
            // A non-empty error id is appended, e.g. message "Timed out" and id "E42" give "Timed
            // out (E42)"; a null or empty id leaves the message unchanged.
            val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
            // Location of the caller, reported along with the error
            val element = NotifyException().stackTrace[0]
            val location = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
            notifier.makeErrorDetails(container, ErrorDetails(text, location, it), NotifyLength.Short, NotifyType.Error).confirm()
        }

        // Same notification path as errorEvent, after turning the throwable into a ServiceError.
        viewModel.exceptionEvent.observe(viewLifecycleOwner) {
            val error = it.toServiceError()
            val notifier = userNotifier
            val container = requireParentFragment().requireView()
            val context = container.context
            val errorId = error.errorId
            val message = when (error.errorType) {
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
            val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
            // Location of the caller, reported along with the error
            val element = NotifyException().stackTrace[0]
            val location = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
            notifier.makeErrorDetails(container, ErrorDetails(text, location, error), NotifyLength.Short, NotifyType.Error).confirm()
        }

        // Flips the details state rather than only hiding it.
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            toggleTransactionDetails()
        }

        viewModel.urlEvent.observe(viewLifecycleOwner) {
            openUrlDialog(it, userNotifier, tracker)
        }
    }

    /**
     * Each known item is tracked before its action runs, and every branch returns the superclass
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_menu_receipt_share -> {
            trackAction(ReceiptAction.ShareReceipt)
            ReceiptSharer.shareReceiptWithPrompt(this, activity)
            super.onOptionsItemSelected(item)
        }
        
        R.id.action_menu_receipt_send_money -> {
            trackAction(ReceiptAction.SendMoney)
            sendMoneyToContact()
            super.onOptionsItemSelected(item)
        }
        
        R.id.action_more -> {
            // The overflow button is only tracked; the menu itself opens on its own.
            tracker.track(ReceiptOptionAction.TapReceiptOptionsButton(NavigationDestination.MyShop, TransactionType.Send))
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun getReceipt(): View {
        // Throws if the view is gone or lacks the receipt content.
        return view?.findViewById<View>(ViewIds.wReceiptContent)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleText(getString(R.string.receipt_title))
        // Data binding variable id
        setVariable(88, transactionDetailsVisible)
        // Decline hides the panel and scrolls back to the top; confirm hides it and tells the view
        // model.
        this.view?.findViewById<Button>(ViewIds.bReconciliationDecline)!!.setOnClickListener {
            scrollToReceiptAndHideConfirmation()
        }
        this.view?.findViewById<Button>(ViewIds.bReconciliationConfirm)!!.setOnClickListener {
            hideConfirmationAndConfirm()
        }
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both hide the details.
     */
    override fun setTransactionDetailsVisibility(toggle: Int) {
        this.transactionDetailsVisible.value = toggle == View.VISIBLE
    }

    /**
     * Attaches the scroll watcher to the receipt container, with a controller that handles the
     * confirmation panel's visibility.
     */
    private fun showReconciliationConfirmation() {
        val wMyShopReceipt = view?.findViewById<View>(ViewIds.wMyShopReceipt)
        val wReconciliationConfirmation = view?.findViewById<View>(ViewIds.wReconciliationConfirmation)!!
        val group = view?.findViewById<ViewGroup>(ViewIds.wMyShopReceipt)!!
        this.transitions.attach(wMyShopReceipt, ReconcileVisibilityController(wReconciliationConfirmation, group))
    }

    /**
     * Null is treated the same as false.
     */
    private fun updateReconciliationView(enabled: Boolean?): Unit = when (enabled) {
        true -> showReconciliationConfirmation()
        else -> hideReconciliationConfirmation()
    }

    /**
     * The panel is removed inside a transition so the layout change animates, then the container
     * scrolls to y = 0 over 700 ms.
     */
    private fun scrollToReceiptAndHideConfirmation() {
        view?.findViewById<ViewGroup>(ViewIds.wMyShopReceipt)!!.runWithTransition {
            view?.findViewById<View>(ViewIds.wReconciliationConfirmation)!!.visibility = View.GONE
        }
        val animation = ObjectAnimator.ofInt(view?.findViewById<View>(ViewIds.wMyShopReceipt), "scrollY", 0).apply {
            duration = 700
        }
        animation.start()
    }

    /**
     * The panel is hidden before the view model is told, so the confirmation disappears without
     * waiting for the result.
     */
    private fun hideConfirmationAndConfirm() {
        view?.findViewById<ViewGroup>(ViewIds.wMyShopReceipt)!!.runWithTransition {
            view?.findViewById<View>(ViewIds.wReconciliationConfirmation)!!.visibility = View.GONE
        }
        viewModel.onReconcileConfirmed()
    }

    /**
     * Stops the scroll watcher driving the confirmation panel.
     */
    private fun hideReconciliationConfirmation() {
        transitions.detach()
    }

    /**
     * The flip runs inside a transition so bound views animate as they appear or disappear.
     */
    private fun toggleTransactionDetails() {
        view?.findViewById<ViewGroup>(ViewIds.wMyShopReceipt)!!.runWithTransition {
            this.transactionDetailsVisible.value = transactionDetailsVisible.value.not()
        }
    }

    private fun sendMoneyToContact() {
        // Relies on a loaded receipt; the send item only becomes visible once one exists.
        val receipt = viewModel.receipt.value!!

        // Builds a MyShop contact from the receipt's user id, name and alias, typed as a MyShop
        // alias.
        val contact = with(receipt) {
            Contact.MyShopContact(
                id = userId,
                name = mobilePayNumberName,
                alias = Alias(number = alias, type = AliasType.MyShop)
            )
        }

        // Passes a zero amount, so the send flow opens without a preset sum.
        val recipient = Recipient(
            contact,
            BigDecimal.ZERO,
            null
        )
        // With the flag on, the recipient is handed over through the shared home view model and
        // the stack pops to home, keeping home itself; otherwise the recipient goes as a
        // navigation argument to the main fragment.
        if (features.isHomeScreenFaceliftEnabled()) {
            homeViewModel.recipients.value = listOf(recipient)
            findNavController().let { controller ->
                controller.popBackStack(R.id.homeFragment, false)
            }
        } else {
            findNavController().navigate(
                R.id.action_global_mainFragment,
                MainFragmentArgs(
                    navigateBackToBox = false,
                    shouldShowAnimation = false,
                    recipient = recipient
                ).toBundle()
            )
        }
    }
    
    /**
     * Every selected option is tracked as a MyShop send transaction.
     */
    private fun trackAction(action: ReceiptAction) {
        tracker.track(ReceiptOptionAction.SelectReceiptOption(NavigationDestination.MyShop, action, TransactionType.Send))
    }
}
