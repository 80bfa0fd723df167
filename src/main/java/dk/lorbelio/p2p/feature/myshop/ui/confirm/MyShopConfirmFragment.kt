/*
 * Runs the confirm-and-receipt screen for a payment to a shop: the view model pushes results
 * through LiveData streams observed in initViewModel, and the fragment answers by printing the
 * receipt, showing errors, resetting the slider or toggling the reconciliation prompt.
 * onViewCreated builds the state those observers use (the receipt binding, the message helper, the
 * media player and the child payment-source picker), so those fields must be set before the view
 * model emits. The picker reports its choice to the view model and updates the slider. Receipt
 * menu items appear only once a receipt exists. A failed receipt load drops the cached
 * PaymentWrapper and moves to the activity list.
 */
package dk.lorbelio.p2p.feature.myshop.ui.confirm

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.action.NavigationDestination
import app.action.ReceiptAction
import app.action.ReceiptOptionAction
import app.action.TransactionType
import app.features.FeatureFlags
import app.mvi.TrackingManager
import com.galbeto.design.component.message.MessageComponent
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.MyShopConfirmBinding
import dk.lorbelio.p2p.databinding.ViewMyshopReceiptBinding
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.message.MessageComponentHelper
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.pickerModeFor
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.handler.myshop.MyShopErrorHandler
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.myshop.repository.model.MyShopReceipt
import dk.lorbelio.p2p.feature.myshop.service.model.MyShopPaymentError
import dk.lorbelio.p2p.feature.myshop.ui.openUrlDialog
import dk.lorbelio.p2p.feature.myshop.ui.receipt.ReconcileVisibilityController
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.createReceiptPlayer
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.prepare
import dk.lorbelio.p2p.feature.util.extensions.releasePlayer
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.util.extensions.runWithTransition
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.helper.handleLimitReachedResult
import dk.lorbelio.p2p.helper.startLimitsActivityWithFlag
import dk.lorbelio.p2p.helper.ScrollWatcher
import dk.lorbelio.p2p.helper.text.TextReceiver
import dk.lorbelio.p2p.service.model.PaymentWrapper
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.ui.MainActivity
import dk.lorbelio.p2p.ui.MainFragmentArgs
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.ui.send.markResetAmount
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import dk.lorbelio.p2p.widget.receipt.ReceiptView
import java.math.BigDecimal
import javax.inject.Inject

class MyShopConfirmFragment : InjectableBindingFragment<MyShopConfirmBinding, MyShopConfirmViewModel>(),
    ReceiptView {

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var features: FeatureFlags

    override val layoutId = R.layout.fragment_my_shop_confirm
    /**
     * Lazy because it needs a context: first use must come after the fragment is attached, which
     * holds for the reconciliation handlers that use it.
     */
    private val sceneTransitioner by lazy { ScrollWatcher.create(requireContext()) }
    /**
     * Null until onViewCreated creates it; onDestroyView releases it, so it lives with the view,
     * not the fragment.
     */
    private var player: MediaPlayer? = null

    private lateinit var messageComponentHelper: MessageComponentHelper

    /**
     * Scoped to the activity, so it outlives this screen: it is reset after a successful payment
     * and carries the recipient back to home when sending money.
     */
    private val sharedViewModel: HomeViewModel by activityViewModels()

    private lateinit var receiptView: ViewMyshopReceiptBinding

    private val navArgs: MyShopConfirmFragmentArgs by navArgs()
    /**
     * Starts false (details collapsed). It is bound into the receipt layout, read by
     * isTransactionDetailsVisible, and flipped by toggleTransactionDetails.
     */
    private val transactionDetailsVisible = NonNullLiveData(false)

    @Inject
    lateinit var myShopPaymentsErrorHandler: MyShopErrorHandler

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * receiptView is lateinit, so calling this before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    override fun getReceipt(): View = receiptView.root

    override fun isTransactionDetailsVisible(): Boolean = transactionDetailsVisible.value

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. Success retries the payment; Cancelled only hides the
     * loading state, and exhaustive forces both result types to be handled.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) {
        when (it) {
            is ReauthorizationResult.Success -> viewModel.confirmPayment()
            is ReauthorizationResult.Cancelled -> viewModel.hideLoading()
        }.exhaustive
    }

    companion object {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Leave this screen when it is restored from a saved state
        if (savedInstanceState != null) {
            findNavController().popBackStack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code triggers the retry, done by clicking the retry
        // button view. The !! throws if the view or that button is gone.
        if (requestCode == 43750 && resultCode == Activity.RESULT_OK) {
            view?.findViewById<FrameLayout>(ViewIds.wRetryButton)!!.performClick()
        }
        // Called for every result, including the one above; the helper checks the request code
        // itself. Both actions first leave the screen when no contact is loaded; only the primary
        // one then opens the limits activity with the flag set to true.
        handleLimitReachedResult(
            requestCode = requestCode,
            resultCode = resultCode,
            primaryAction = {
                if (viewModel.contact.value == null) {
                    onBackPressed()
                }
                requireActivity().startLimitsActivityWithFlag(true)
            },
            secondaryAction = {
                if (viewModel.contact.value == null) {
                    onBackPressed()
                }
            }
        )
    }

    override fun initViewModel(viewModel: MyShopConfirmViewModel) {
        super.initViewModel(viewModel)

        // Shows a short error on the parent fragment's view, then animates the slider back to its
        // start so the user can slide again.
        viewModel.exceptions.observe(viewLifecycleOwner) {
            userNotifier.makeError(
                requireParentFragment().requireView(),
                it,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
            view?.findViewById<Slider>(ViewIds.slider)!!.resetProgressAnimated()
        }
        viewModel.receipt.observe(viewLifecycleOwner) {
            showReceipt(it)
        }
        // On success, the shared home state is cleared and markResetAmount is called for this
        // fragment.
        viewModel.paymentSuccess.observe(viewLifecycleOwner) {
            sharedViewModel.reset()
            markResetAmount(this)
        }
        // A non-null reconciled receipt only reveals the info view; a later null never hides it
        // again.
        viewModel.reconciledReceipt.observe(viewLifecycleOwner) {
            if (it != null) {
                view?.findViewById<View>(ViewIds.w_reconciliation_info)!!.visibility = View.VISIBLE
            }
        }
        // A null value is treated like false and resets the scroll listener (see
        // handleReconciliationState).
        viewModel.reconcileVisible.observe(viewLifecycleOwner) {
            handleReconciliationState(it)
        }
        viewModel.paymentErrors.observe(viewLifecycleOwner) {
            showPaymentError(it)
        }
        viewModel.confirmErrors.observe(viewLifecycleOwner) {
            showRetryableError(it)
        }
        viewModel.serviceErrors.observe(viewLifecycleOwner) {
            showReceiptError(it)
        }
        // Re-applies the message setup each time the contact emits. Despite its name, locked is
        // true when the nav args say the message is not locked, and it is passed as
        // messageFieldEnabled. A missing message becomes an empty string.
        viewModel.contact.observe(viewLifecycleOwner) {
            val locked = navArgs.isMessageLocked.not()
            val messageText = navArgs.messageText ?: ""
            messageComponentHelper.setUp(
                imageAttachingEnabled = false,
                messageFieldEnabled = locked,
                message = messageText
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the host knows from the start that this fragment
        // contributes a menu.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_my_shop_payment, menu)

        val item = menu.findItem(R.id.action_menu_receipt_send_money)
        // The receipt items stay at their layout defaults until a receipt exists; showReceipt
        // invalidates the menu so this runs again. The send title is the send string, a space,
        // then the receipt's mobilePayNumberName.
        viewModel.receipt.value?.let { receipt ->
            item.isVisible = true
            item.title =
                getString(R.string.menu_receipt_options_send) + " " + receipt.mobilePayNumberName
            menu.findItem(R.id.action_menu_receipt_share).isVisible = true
            menu.findItem(R.id.action_more).isVisible = true
        }

        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onDestroy() {
        // Clears the deep-link handler's sendModel when the fragment is destroyed.
        DeepLinkHandler.getInstance().sendModel = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Released with the view because onViewCreated creates a new player each time the view is
        // rebuilt.
        player?.let { player -> player.releasePlayer() }
        super.onDestroyView()
    }

    /**
     * Each branch records a tracking event before acting; the result comes from super, whatever
     * branch ran.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu_receipt_send_money -> {
                trackReceiptAction(ReceiptAction.SendMoney)

                sendMoneyToRecipient()
            }
            R.id.action_menu_receipt_share -> {
                trackReceiptAction(ReceiptAction.ShareReceipt)

                // Share receipt
                ReceiptSharer.shareReceiptWithPrompt(this, activity)
            }
            R.id.action_more -> {
                // The overflow button is only tracked here; its submenu is handled by the menu
                // itself.
                tracker.track(ReceiptOptionAction.TapReceiptOptionsButton(NavigationDestination.MyShop, TransactionType.Send))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callbacks look up views through this fragment's view with !!, so they must only fire
        // while that view exists.
        childFragmentManager.replaceFragment(
            R.id.wPaymentSource,
            SelectPaymentSourceButtonFragment.newInstance(
                supportedPaymentSources = pickerModeFor(PaymentSourceType.MYSHOP, features),
                onPaymentSourceSelected = { paymentSource ->
                    viewModel.selectPaymentSource(paymentSource)
                    val slider = this@MyShopConfirmFragment.view?.findViewById<Slider>(ViewIds.slider)!!
                    updateSliderState(paymentSource, slider)
                },
                onPaymentSourcesListEmpty = {
                    val paymentSources = viewModel.paymentSource.value
                    val slider = this@MyShopConfirmFragment.view?.findViewById<Slider>(ViewIds.slider)!!
                    val container = this@MyShopConfirmFragment.view?.findViewById<View>(ViewIds.wMyShop)!!
                    showPaymentErrorBar(paymentSources, slider, container, userNotifier)
                },
                onPaymentSourcePickerErrorListener = { error ->
                    val container =
                        this@MyShopConfirmFragment.view?.findViewById<CoordinatorLayout>(ViewIds.wMyShop)!!
                    userNotifier.makeError(
                        container,
                        error,
                        NotifyException(),
                        null,
                        NotifyLength.Short,
                        NotifyType.Error
                    ).confirm()
                },
            ),
            SelectPaymentSourceButtonFragment.getFragmentTag(),
            false
        )
        // The receipt is inflated apart from the fragment layout and handed to the ReceiptPrinter,
        // which hosts it.
        receiptView = ViewMyshopReceiptBinding.inflate(layoutInflater)
        view.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)!!.addToReceipt(receiptView.root)

        // Variables are bound by generated numeric id, so each value must match the type the
        // receipt layout declares for that id.
        receiptView.setVariable(176, viewModel)
        receiptView.setVariable(88, transactionDetailsVisible)
        receiptView.setVariable(84, false)
        // Clicks here toggle transaction details with a transition (see toggleTransactionDetails).
        receiptView.setVariable(163, View.OnClickListener { toggleTransactionDetails() })

        // Text handed back by the receipt layout opens the URL dialog, which also uses the
        // notifier and tracker.
        receiptView.setVariable(121, TextReceiver { text ->
            openUrlDialog(text, userNotifier, tracker)
        })

        // Without a lifecycle owner the binding would not observe LiveData such as
        // transactionDetailsVisible, and the layout would not update.
        receiptView.lifecycleOwner = viewLifecycleOwner

        // Cancel hides the prompt and scrolls back to the top; confirm hides it and tells the view
        // model.
        view.findViewById<Button>(R.id.b_receipt_reconcile_cancel)!!.setOnClickListener {
            hideReconciliationAndScroll()
        }

        view.findViewById<Button>(R.id.b_receipt_reconcile_confirm)!!.setOnClickListener {
            hideConfirmationAndProceed()
        }

        player = createReceiptPlayer(requireContext())

        // Typed text is pushed into viewModel.aliasInput on each change; the contact observer
        // configures the component later.
        val messageView = view.findViewById<MessageComponent>(ViewIds.cMessage)!!
        messageComponentHelper =
            MessageComponentHelper(
                fragment = this,
                messageComponent = messageView,
                onTextChanged = { newMsg -> viewModel.aliasInput.value = newMsg },
            )
    }

    /**
     * Only View.VISIBLE maps to true; INVISIBLE, GONE or any other value collapses the details.
     */
    override fun setTransactionDetailsVisibility(visibility: Int) {
        transactionDetailsVisible.value = visibility == View.VISIBLE
    }

    /**
     * Stretches the printer scroll view to fill its parent, then registers a
     * ReconcileVisibilityController as a scroll listener on it. target and container are the same
     * view looked up twice. The listener stays until handleReconciliationState calls reset.
     */
    private fun showReconciliationConfirmation() {
        view?.findViewById<ScrollView>(ViewIds.sv_printer)!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val target = view?.findViewById<View>(ViewIds.sv_printer)
        val indicator = view?.findViewById<View>(ViewIds.w_reconciliation_confirmation)!!
        val container = view?.findViewById<ViewGroup>(ViewIds.sv_printer)!!
        sceneTransitioner.addListener(target, ReconcileVisibilityController(indicator, container))
    }

    /**
     * The handler chooses logout, an error message or reauthorization. For reauthorization the
     * slider is reset at once before the launcher starts. After the handler returns, the slider is
     * always reset again with animation, whichever path ran.
     */
    private fun showRetryableError(it: MyShopPaymentError) {
        myShopPaymentsErrorHandler.handleError(
            error = it,
            logoutAction = {
                returnToMain()
            },
            showError = { e: ServiceError, msgId: Int ->
                showError(e, msgId)
            },
            showReauthorization = {
                view
                    ?.findViewById<Slider>(ViewIds.slider)!!
                    .resetProgress()
                reauthorizationLauncher.launchWithoutArgs()
            }
        )
        view
            ?.findViewById<Slider>(ViewIds.slider)!!
            .resetProgressAnimated()
    }

    /**
     * Builds the text from msgId, or a fallback per error type, and shows it with an error id and
     * call site attached. For example, Timeout with an empty msgId string falls back to the
     * network-timeout text; an errorId of E12 then gives "text (E12)".
     */
    private fun showError(
        e: ServiceError,
        msgId: Int
    ) {
        val view = requireParentFragment().requireView()
        val context = view.context
        // An empty resource string becomes null here, so the elvis fallbacks below apply.
        val title = context.getString(msgId).takeUnless { it.isNullOrEmpty() }
        val errorId = e.errorId
        val errorMessage = when (e.errorType) {
            ServiceError.ErrorType.AccessTokenExpired -> title
                ?: context.getString(R.string.error_generic_error)
            // TooManyRequests always uses its own text and ignores the title.
            ServiceError.ErrorType.TooManyRequests -> context
                .getString(R.string.error_too_many_requests)
            ServiceError.ErrorType.Backend -> title
                ?: context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.Unknown -> title
                ?: context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.Timeout -> title
                ?: context.getString(R.string.error_network_timeout_connection)
            ServiceError.ErrorType.Io -> title
                ?: context.getString(R.string.error_communication_timed_out)
            ServiceError.ErrorType.Connection -> title
                ?: context.getString(R.string.error_no_internet_connection_message)
            ServiceError.ErrorType.NotFound -> title
                ?: context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.HighRiskActionAuthorization -> title
                ?: context.getString(R.string.error_generic_error)
        }.exhaustive
        val messageWithId = if (errorId.isNullOrEmpty()) errorMessage else "$errorMessage ($errorId)"
        // A Throwable's top frame is the method that created it, so this records where the error
        // was shown, in the className.methodName(file:line) form.
        val topStack = NotifyException().stackTrace[0]
        val stackTrace = "at ${topStack.className}.${topStack.methodName}(${topStack.fileName}:${topStack.lineNumber})"

        val errorDetails = ErrorDetails(
            userMessage = messageWithId,
            invocationPoint = stackTrace,
            serviceError = e
        )

        // Shown on the parent fragment's view, matching the exceptions observer, so the error
        // stays visible above this screen.
        userNotifier.makeErrorDetails(
            container = view,
            errorDetails = errorDetails,
            length = NotifyLength.Short,
            type = NotifyType.Error
        ).confirm()
    }

    /**
     * Uses the same per-type mapping as showError, but the title is always the receipt-failed
     * string. After notifying, it leaves this screen rather than staying on a receipt that failed
     * to load.
     */
    private fun showReceiptError(it: ServiceError) {
        val view = requireParentFragment().requireView()
        val context = view.context
        val title = context.getString(R.string.error_myshop_receipt_failed).takeUnless { it.isNullOrEmpty() }
        val errorId = it.errorId
        val errorMessage = when (it.errorType) {
            ServiceError.ErrorType.AccessTokenExpired -> title
                ?: context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.TooManyRequests -> context
                .getString(R.string.error_too_many_requests)
            ServiceError.ErrorType.Backend -> title
                ?: context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.Unknown -> title
                ?: context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.Timeout -> title
                ?: context.getString(R.string.error_network_timeout_connection)
            ServiceError.ErrorType.Io -> title
                ?: context.getString(R.string.error_communication_timed_out)
            ServiceError.ErrorType.Connection -> title
                ?: context.getString(R.string.error_no_internet_connection_message)
            ServiceError.ErrorType.NotFound -> title
                ?: context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.HighRiskActionAuthorization -> title
                ?: context.getString(R.string.error_generic_error)
        }.exhaustive
        val messageWithId = if (errorId.isNullOrEmpty()) errorMessage else "$errorMessage ($errorId)"
        val topStack = NotifyException().stackTrace[0]
        val stackTrace = "at ${topStack.className}.${topStack.methodName}(${topStack.fileName}:${topStack.lineNumber})"

        val errorDetails = ErrorDetails(
            userMessage = messageWithId,
            invocationPoint = stackTrace,
            serviceError = it
        )

        userNotifier.makeErrorDetails(
            container = view,
            errorDetails = errorDetails,
            length = NotifyLength.Short,
            type = NotifyType.Error
        ).confirm()

        // Drops the cached PaymentWrapper before moving to the activity list.
        com.qachee.CacheManager.getInstance().remove(PaymentWrapper::class.java)
        findNavController().navigate(R.id.activityListFragment)
    }

    /**
     * Unlike showRetryableError, the showError path here pops this screen first and does not reset
     * the slider; logout behaves the same. The message uses the same mapping as showError.
     */
    private fun showPaymentError(it: MyShopPaymentError) {
        myShopPaymentsErrorHandler.handleError(
            error = it,
            logoutAction = {
                returnToMain()
            },
            showError = { e: ServiceError, msgId: Int ->
                findNavController().popBackStack()
                val view = requireParentFragment().requireView()
                val context = view.context
                val title = context.getString(msgId).takeUnless { it.isNullOrEmpty() }
                val errorId = e.errorId
                val errorMessage = when (e.errorType) {
                    ServiceError.ErrorType.AccessTokenExpired -> title
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.TooManyRequests -> context
                        .getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Backend -> title
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> title
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Timeout -> title
                        ?: context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> title
                        ?: context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> title
                        ?: context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.NotFound -> title
                        ?: context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.HighRiskActionAuthorization -> title
                        ?: context.getString(R.string.error_generic_error)
                }.exhaustive
                val messageWithId = if (errorId.isNullOrEmpty()) errorMessage else "$errorMessage ($errorId)"
                val topStack = NotifyException().stackTrace[0]
                val stackTrace = "at ${topStack.className}.${topStack.methodName}(${topStack.fileName}:${topStack.lineNumber})"

                val errorDetails = ErrorDetails(
                    userMessage = messageWithId,
                    invocationPoint = stackTrace,
                    serviceError = e
                )

                userNotifier.makeErrorDetails(
                    container = view,
                    errorDetails = errorDetails,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            },
        )
    }

    /**
     * The cast throws ClassCastException if the host activity is not MainActivity.
     */
    private fun returnToMain() {
        (activity as MainActivity).logOut()
    }

    /**
     * Only an explicit true shows the prompt; false and null both remove the scroll listener.
     */
    private fun handleReconciliationState(reconcileVisible: Boolean?) {
        if (reconcileVisible == true) {
            showReconciliationConfirmation()
        } else {
            sceneTransitioner.reset()
        }
    }

    /**
     * Hides the prompt inside a transition so the layout change animates, then scrolls the printer
     * back to the top over 700 ms.
     */
    private fun hideReconciliationAndScroll() {
        val container = view?.findViewById<View>(ViewIds.sv_printer) as ViewGroup
        container.runWithTransition {
            view?.findViewById<View>(ViewIds.w_reconciliation_confirmation)!!.visibility = View.GONE
        }
        ObjectAnimator
            .ofInt(view?.findViewById<View>(ViewIds.sv_printer), "scrollY", 0)
            .setDuration(700)
            .start()
    }

    /**
     * Hides the prompt the same way but leaves the scroll position unchanged, then reports the
     * confirmation to the view model.
     */
    private fun hideConfirmationAndProceed() {
        val container = view?.findViewById<View>(ViewIds.sv_printer) as ViewGroup
        container.runWithTransition {
            view?.findViewById<View>(ViewIds.w_reconciliation_confirmation)!!.visibility = View.GONE
        }
        viewModel.onReconcileConfirmed()
    }

    /**
     * The !! needs a receipt, which holds when called from the menu item, visible only after a
     * receipt arrives. The recipient is built from the receipt's user id, name and alias with a
     * zero amount and no request.
     */
    private fun sendMoneyToRecipient() {
        val receipt = viewModel.receipt.value!!
        val recipient = Recipient(
            contact = Contact.MyShopContact(
                receipt.userId,
                receipt.mobilePayNumberName,
                Alias(receipt.alias, AliasType.MyShop),
            ),
            amount = BigDecimal.ZERO,
            request = null,
        )
        // With the facelift flag on, the recipient is put in the shared view model and the back
        // stack pops to home, which reads it there. Otherwise MainFragment is opened with the
        // recipient in its arguments.
        if (features.isHomeScreenFaceliftEnabled()) {
            sharedViewModel.recipients.value = listOf(recipient)
            findNavController().popBackStack(R.id.homeFragment, false)
        } else {
            findNavController().navigate(
                R.id.action_global_mainFragment,
                MainFragmentArgs(false, false, recipient).toBundle()
            )
        }
    }

    /**
     * Prepares the receipt sound, binds the receipt and starts the print animation. Invalidating
     * the options menu makes onCreateOptionsMenu run again and show the receipt items.
     */
    private fun showReceipt(receipt: MyShopReceipt) {
        player?.run { prepare(requireContext()) }
        receiptView.setReceipt(receipt)
        view?.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)!!.requestPrint()
        activity?.invalidateOptionsMenu()
    }

    /**
     * Flips the flag inside a transition on the printer scroll view, so the change in the bound
     * layout animates.
     */
    private fun toggleTransactionDetails() {
        val container = view?.findViewById<View>(ViewIds.sv_printer) as ViewGroup
        container.runWithTransition {
            transactionDetailsVisible.value = !transactionDetailsVisible.value
        }
    }

    /**
     * Every receipt option is tracked as a MyShop send transaction, with the chosen action.
     */
    private fun trackReceiptAction(action: ReceiptAction) {
        tracker.track(ReceiptOptionAction.SelectReceiptOption(NavigationDestination.MyShop, action, TransactionType.Send))
    }
}
