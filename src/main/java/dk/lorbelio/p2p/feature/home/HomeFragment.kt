/*
 * Runs the home amount-entry screen: a Compose HomeScreen drawn inside an inflated layout, fed by
 * HomeFragmentViewModel flows and calling back into that view model for keypad, send, request,
 * scan and recipient taps. Key codes passed to handleKeypadKey feed the same view model calls as
 * the on-screen keypad. Once the view exists, onViewCreated collects the view model's event flows
 * while the view is at least STARTED; each event opens a contact picker, navigates to a confirm
 * screen or shows an error. Picker results go back into the view model. Toasts from the
 * activity-scoped view model are shown in a container, and their close and tap events are tracked
 * and reported back.
 */
package dk.lorbelio.p2p.feature.home

import app.mvi.TrackingManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.addRepeatingJob
import androidx.navigation.fragment.findNavController
import com.galbeto.design.component.toast.actionable.ActionableToast
import com.galbeto.design.component.toast.actionable.ActionableToastsContainer
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManagerConfiguration
import com.galbeto.design.compose.utils.setThemedContent
import com.galbeto.design.screen.home.AmountInputConfiguration
import com.galbeto.design.screen.home.CapsuleConfiguration
import com.galbeto.design.screen.home.ControlButtonsConfiguration
import com.galbeto.design.screen.home.HomeScreen
import com.galbeto.design.screen.home.KeyPadConfiguration
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ComposeToastBinding
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastData
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerContract
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerResult
import dk.lorbelio.p2p.feature.contactpicker.SendContactPickerContract
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.scan.ScanActivity
import dk.lorbelio.p2p.helper.AmountLimitChecker
import dk.lorbelio.p2p.helper.RegionConfig as CountryHelper
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.ui.send.navigateToBoxPayIn
import dk.lorbelio.p2p.ui.send.navigateToMyShopConfirm
import dk.lorbelio.p2p.ui.send.navigateToP2pConfirm
import dk.lorbelio.p2p.utils.listener.throttle as onThrottledClick
import image.ImageResource
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import timber.log.Timber
import app.toast.actionable.ActionableToastMapper
import app.action.HomeScreenAction
import app.action.MessageCategory
import app.action.ToastAction as ToastInteractionType

class HomeFragment : InjectableBindingFragment<ComposeToastBinding, HomeFragmentViewModel>() {
    override val layoutId = R.layout.fragment_home

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var actionableToastManager: ActionableToastManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var countryHelper: CountryHelper

    /**
     * Both launchers are registered as fields, during fragment construction, because
     * registerForActivityResult must be called before the fragment is created; the send and
     * request pickers use different contracts but share one result handler.
     */
    private val contactPickerSendLauncher =
        registerForActivityResult(SendContactPickerContract()) { handleContactPickerResult(it) }

    private val contactPickerRequestLauncher =
        registerForActivityResult(ContactPickerContract()) { handleContactPickerResult(it) }

    /**
     * Scoped to the host activity rather than this fragment, so the toast list and action-URI
     * handling it offers are shared with the activity.
     */
    private val sharedViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(layoutId, container, false).apply {
        // The whole visible screen is the HomeScreen composable placed in this ComposeView; the
        // surrounding layout also has to contain the toast container that showToasts looks up
        // later.
        val homeViewCompose = findViewById<ComposeView>(R.id.cvHomeScreen)
        homeViewCompose.setThemedContent {
            HomeScreen(
                capsuleDataFlow = viewModel.contactsPickerState,
                controlButtonsDataFlow = viewModel.displayStateFlow,
                moneyAmountFlow = viewModel.moneyAmountText,
                animateAmountFlow = viewModel.submitEvents,
                keyPadConfiguration = KeyPadConfiguration(
                    height = dimensionResource(id = R.dimen.keyboard_size),
                    onTextButtonClicked = viewModel::onMoneyAmountTextUpdated,
                    rightSpecialButtonText = getString(R.string.keyboard_next_button),
                    onRightSpecialButtonClicked = viewModel::onAmountInputDone,
                ),
                amountInputConfiguration = AmountInputConfiguration(
                    currencySymbolText = CountryHelper.getInstance().currencySymbol,
                    onBackspaceClicked = { viewModel.onBackspaceClicked() },
                ),
                controlButtonsConfiguration = ControlButtonsConfiguration(
                    sendButtonText = getString(R.string.home_send_button),
                    requestButtonText = getString(R.string.home_request_button),
                    scanButtonText = getString(R.string.home_scan_button),
                    scanImageResource = when (countryHelper.country) {
                        // The Finnish region shows the connect icon on the scan button and every
                        // other region shows the QR icon; both pass an empty content description.
                        CountryHelper.Country.FINNISH -> ImageResource(
                            painterResource(R.drawable.ic_connect),
                            "")
                        else -> {
                            ImageResource(
                                painterResource(R.drawable.ic_qr),
                                "")

                        }
                    },
                    onSendClicked = viewModel::onSendClicked,
                    onRequestClicked = viewModel::onRequestClicked,
                    onScanClicked = {
                        onThrottledClick(onClick = ::onScanClicked)
                    },
                ),
                capsuleConfiguration = CapsuleConfiguration(
                    getString(R.string.contact_capsule_send_to),
                    getString(R.string.contact_capsule_request_from),
                    viewModel::onAddRecipientClicked,
                    viewModel::onClearRecipients,
                ),
                bottomSpacing = dimensionResource(id = R.dimen.tabbar_height) + dimensionResource(id = R.dimen.spacing_m),
                horizontalSpacing = dimensionResource(id = R.dimen.spacing_m),
            )
        }
    }

    /**
     * Uses viewLifecycleOwner, so this must run only after the view exists; a null list becomes
     * empty and null entries are dropped before showToasts gets them.
     */
    override fun initViewModel(viewModel: HomeFragmentViewModel) {
        super.initViewModel(viewModel)
        sharedViewModel.toastsLiveData.observe(viewLifecycleOwner) { showToasts(it.orEmpty().filterNotNull()) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView above inflates the compose layout itself, so BaseFragment's call is not made.
        initViewModel(viewModel)
        // Each flow gets its own repeating job, started whenever the view reaches STARTED and
        // cancelled when it falls below. Events are therefore not acted on while the screen is
        // stopped, and a collector that suspends cannot hold up the others.
        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.STARTED) {
            viewModel.toAddressBook.collect { contactPickerSendLauncher.launch(it) }
        }
        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.STARTED) {
            viewModel.selectedRecipient.collect { contactPickerRequestLauncher.launch(it) }
        }
        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.STARTED) {
            viewModel.recipient.collect { recipientAction(it) }
        }
        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.STARTED) {
            viewModel.refreshEvent.collect {
                // Any refresh event, whatever its value, opens the request confirmation screen.
                findNavController().navigate(R.id.requestConfirmFragment)
            }
        }
        viewLifecycleOwner.addRepeatingJob(Lifecycle.State.STARTED) {
            viewModel.error.collect { showAmountError(it) }
        }
    }

    /**
     * This fragment keeps no view cache, so there is nothing to clear.
     */
    override fun clearViewCache() {
    }

    /**
     * Success hands the picked recipients to the view model. A QR scan result is passed to the
     * host's bottom-bar badge only when the host is a HomeActivity, and is otherwise dropped. A
     * cancel is only logged.
     */
    private fun handleContactPickerResult(result: ContactPickerResult) {
        when (result) {
            is ContactPickerResult.Success -> viewModel.onRecipientsChanged(result.recipients)
            is ContactPickerResult.QrScanResult -> {
                (activity as? HomeActivity)?.setBottomItemBadge(result.resultCode, result.data)
            }
            is ContactPickerResult.Canceled -> Timber.d("Contact picker dismissed")
        }
    }

    /**
     * Opens the send flow that matches the selected recipient's contact and alias type.
     */
    private fun recipientAction(recipient: Recipient) {
        // Throws if the recipient has no contact. Box and MyShop contacts go straight to their own
        // flows. For P2p and generic contacts, the alias type picks the flow. Comment and lock
        // flags come from sendUriModelState; the == true checks turn a missing state into false.
        when (recipient.contact!!) {
            is Contact.BoxContact -> findNavController().navigateToBoxPayIn(
                recipient.amount,
                CountryHelper.getInstance().sgCurrencyCode,
                viewModel.sendUriModelState.value?.comment,
                viewModel.sendUriModelState.value?.isLockComment == true,
                false,
                recipient.contact!!.alias,
            )
            is Contact.MyShopContact -> findNavController().navigateToMyShopConfirm(
                recipient.amount,
                viewModel.sendUriModelState.value?.comment,
                viewModel.sendUriModelState.value?.isLockComment == true,
                viewModel.sendUriModelState.value?.isFromMyShop == true,
                recipient.contact!!.alias,
            )
            is Contact.P2pContact, is Contact.GenericContact -> {
                // Box and MyShop aliases reach the same screens as the matching contact types
                // above. Only PrivatePayment passes the whole recipient, and Unknown shows a
                // generic error without navigating.
                when (recipient.contact!!.alias.aliasType) {
                    AliasType.PrivatePayment -> findNavController().navigateToP2pConfirm(
                        recipient,
                        recipient.amount,
                        recipient.contact!!.alias,
                    )
                    AliasType.Box -> findNavController().navigateToBoxPayIn(
                        recipient.amount,
                        CountryHelper.getInstance().sgCurrencyCode,
                        viewModel.sendUriModelState.value?.comment,
                        viewModel.sendUriModelState.value?.isLockComment == true,
                        false,
                        recipient.contact!!.alias,
                    )
                    AliasType.MyShop -> findNavController().navigateToMyShopConfirm(
                        recipient.amount,
                        viewModel.sendUriModelState.value?.comment,
                        viewModel.sendUriModelState.value?.isLockComment == true,
                        viewModel.sendUriModelState.value?.isFromMyShop == true,
                        recipient.contact!!.alias,
                    )
                    AliasType.Unknown -> userNotifier.makeInfoMessage(
                        requireView(),
                        getString(R.string.error_generic_error),
                        NotifyLength.Short,
                        NotifyType.Error
                    ).confirm()
                }
            }
        }
        // Cleared after every branch, including the Unknown error, so a comment or lock flag taken
        // from the send URI state is used by one recipient action only.
        viewModel.sendUriModelState.value = null
    }

    private fun onScanClicked() {
        // The view model is told before the scan screen opens. The activity, not this fragment,
        // starts it for result with request code 1231, so the result comes back to the activity
        // and not to this fragment. If the fragment has no activity, nothing happens.
        viewModel.onInfoClicked()
        activity?.let { fragmentActivity ->
            fragmentActivity.startActivityForResult(
                ScanActivity.newIntent(fragmentActivity),
                1231
            )
            // The scan screen slides up, and the home screen has no exit animation.
            fragmentActivity.overridePendingTransition(R.anim.slide_up, 0)
        }
    }

    /**
     * Helper function to show actionable toasts if any.
     */
    private fun showToasts(toasts: List<ToastData>) {
        // An empty list shows nothing and leaves any toasts already displayed alone; otherwise the
        // container is looked up in this fragment's view by its shared id.
        if (toasts.isNotEmpty()) {
            val containerView = requireView().findViewById<ActionableToastsContainer>(ViewIds.TOAST_CONTAINER)
            with(actionableToastManager) { containerView.showToasts(
                ActionableToastManagerConfiguration(
                    tag = "HomeFragment",
                    toasts = ActionableToastMapper.toActionableToasts(toasts, requireContext()),
                    onToastClosed = { id ->
                        tracker.track(HomeScreenAction.InteractWithHomeScreenToast(ToastInteractionType.CloseToast))
                        toasts.firstOrNull { it.id == id }?.let { toast ->
                            viewModel.onToastClosed(toast)
                        } ?: run {
                            Timber.w("Toast data was not found")
                        }
                    },
                    onToastActionInvoked = { id, uri ->
                        tracker.track(HomeScreenAction.InteractWithHomeScreenToast(ToastInteractionType.TapButton))
                        toasts.firstOrNull { it.id == id }?.let { toast ->
                            viewModel.onToastAcknowledged(toast)
                        } ?: run {
                            Timber.w("Toast data was not found")
                        }
                        sharedViewModel.handleActionUri(uri)
                    },
                    onToastShown = { trackToastType(it) }
                )
            ) }
        }
    }

    /**
     * The when has no else branch, so it compiles only while the promotional and informational
     * cases cover every ActionableToast; a new subtype needs a category here.
     */
    private fun trackToastType(toast: ActionableToast) {
        tracker.track(
            HomeScreenAction.ShowHomeScreenToast(
                when (toast) {
                    is ActionableToast.PromotionalActionableToast -> MessageCategory.Promotional
                    is ActionableToast.InformationalActionableToast -> MessageCategory.Informational
                }
            )
        )
    }

    /**
     * Maps hardware key codes to the same view model calls as the on-screen keypad. For example,
     * pressing 1, 2, comma, 5 sends '1', '2', ',', '5'. Enter works like the keypad's next button,
     * delete works like backspace, and every other key is ignored.
     */
    fun handleKeypadKey(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_DEL -> viewModel.onBackspaceClicked()
            KeyEvent.KEYCODE_COMMA -> viewModel.onMoneyAmountTextUpdated(',')
            KeyEvent.KEYCODE_0 -> viewModel.onMoneyAmountTextUpdated('0')
            KeyEvent.KEYCODE_1 -> viewModel.onMoneyAmountTextUpdated('1')
            KeyEvent.KEYCODE_2 -> viewModel.onMoneyAmountTextUpdated('2')
            KeyEvent.KEYCODE_3 -> viewModel.onMoneyAmountTextUpdated('3')
            KeyEvent.KEYCODE_4 -> viewModel.onMoneyAmountTextUpdated('4')
            KeyEvent.KEYCODE_5 -> viewModel.onMoneyAmountTextUpdated('5')
            KeyEvent.KEYCODE_6 -> viewModel.onMoneyAmountTextUpdated('6')
            KeyEvent.KEYCODE_7 -> viewModel.onMoneyAmountTextUpdated('7')
            KeyEvent.KEYCODE_8 -> viewModel.onMoneyAmountTextUpdated('8')
            KeyEvent.KEYCODE_9 -> viewModel.onMoneyAmountTextUpdated('9')
            KeyEvent.KEYCODE_ENTER -> viewModel.onAmountInputDone()
            else -> Unit
        }
    }

    /**
     * RequiresSupervisor shows the amount-too-high text and Disallowed the amount-too-low text, as
     * a short error message on this fragment's view. The when has no else, so it must cover every
     * Restricted case.
     */
    private fun showAmountError(error: AmountLimitChecker.LimitResult.Restricted) {
        val view = requireView()
        val message = when (error) {
            AmountLimitChecker.LimitResult.Restricted.RequiresSupervisor -> R.string.split_request_amount_to_high
            AmountLimitChecker.LimitResult.Restricted.Disallowed -> R.string.p2p_amount_too_low
        }
        userNotifier.makeInfoMessage(
            view,
            getString(message),
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }

}
