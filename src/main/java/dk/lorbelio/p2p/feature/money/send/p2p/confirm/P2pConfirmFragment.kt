/*
 * Runs the confirm-and-send screen of a person-to-person money transfer. It observes the view
 * model's LiveData streams and turns each emission into slider resets, prompts, error bars,
 * navigation or the sent receipt. onViewCreated creates the sound player, adds the receipt view to
 * receiptPrinter and builds the message component; that component must exist before a send-money
 * result arrives, because that observer calls its setUp. Prompts are shown under integer request
 * codes from the companion object, and onActivityResult matches each code to the user's answer,
 * often ending the flow with homeViewModel.reset, markResetAmount and onBackPressed. A payment
 * source chosen in the picker child fragment is passed to the view model, kept in
 * selectedPaymentSource, and sets whether the slider is enabled.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.qachee.CacheManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseMvvmFragment
import dk.lorbelio.p2p.databinding.P2pConfirmBinding
import dk.lorbelio.p2p.feature.component.message.MessageComponentHelper
import dk.lorbelio.p2p.feature.component.message.MessageResultHandler
import dk.lorbelio.p2p.feature.component.message.repository.MessageImageRepository
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.feature.limits.LimitsActivity
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceipt
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.mapTransactionDetailsToReceiptDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.util.extensions.truncate
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.navigateWithoutOptions
import dk.lorbelio.p2p.feature.util.extensions.observeResult
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.util.extensions.setTitleWithFont
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedReason
import dk.lorbelio.p2p.feature.wallet.showCannotBeUsedDialog
import dk.lorbelio.p2p.helper.ActivityListDialogs
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.helper.handlePromptResult
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.helper.sendTipSms
import dk.lorbelio.p2p.helper.showRecipientTip
import dk.lorbelio.p2p.service.backend.BackendErrorMapper
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.PaymentWrapper
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import dk.lorbelio.p2p.ui.send.markResetAmount
import dk.lorbelio.p2p.ui.settings.startLimitsActivity
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.utils.DateAmountFormatter
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import app.features.FeatureFlags
import app.mvi.TrackingManager
import app.action.NavigationDestination
import app.action.PaymentConfirmationState
import app.action.TransactionType
import receipt.ReceiptPresenter
import util.exhaustive
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_p2p_confirm.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The view references slider, cMessage, ivReceiver and wPaymentSource come from the synthetic
 * accessors imported for fragment_p2p_confirm. They resolve only while the fragment's view exists,
 * so every method that touches them must run between view creation and onDestroyView.
 */
@Suppress("LargeClass")
class P2pConfirmFragment : BaseMvvmFragment<P2pConfirmBinding, P2pConfirmViewModel>() {

    /**
     * The injected fields are lateinit, so injection must have filled them before initViewModel or
     * onViewCreated reads them. Reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var permissionsHelper: PermissionHelper

    /**
     * Passed to MessageComponentHelper as its activityResultHandler, so image picker results reach
     * the message component through this object.
     */
    @Inject
    internal lateinit var imagePickerHelper: MessageResultHandler

    @Inject
    lateinit var messageRepository: MessageImageRepository

    /**
     * Feature flags decide which payment sources the picker offers (paymentSourceMode) and whether
     * a selection is stored as a payment source id or as a card checksum
     * (updateSelectedPaymentSourceId).
     */
    @Inject
    internal lateinit var features: FeatureFlags

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    /**
     * Used only when the main menu of the sent receipt is built in showSentReceipt.
     */
    @Inject
    lateinit var contactHelper: ContactsLoader

    /**
     * Created in onViewCreated, then stopped, released and set back to null in onDestroyView, so
     * each new view gets a fresh player.
     */
    private var mediaPlayer: MediaPlayer? = null

    override val layoutId = R.layout.fragment_p2p_confirm

    /**
     * Scoped to the activity, so it outlives this fragment. It is reset whenever the send flow
     * ends, so the home screen's state is cleared for the next payment.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    /**
     * Assigned only in setupPaymentSourcePicker, which runs when a send-money result arrives.
     * showFirstAvailablePaymentSourcePicker called before that throws, because the lateinit field
     * is still unset.
     */
    private lateinit var paymentSourcePickerButton: SelectPaymentSourceButtonFragment

    private lateinit var paymentSourcePickerComponent: FrameLayout

    /**
     * Local copy of the last picked source. showPaymentSourceError reads it, and it can still be
     * null if nothing has been picked.
     */
    private val selectedPaymentSource = MutableLiveData<PaymentSource>()

    private val lifecycleObserver = ReceiptPresenter(this)

    /**
     * Built on first access with requireContext, so the first access must happen while the
     * fragment is attached; onViewCreated does this through receiptPrinter.addToReceipt. The same
     * instance is filled in showReceipt and passed twice to the receipt menu.
     */
    private val receiptView: P2pReceiptView by lazy {
        P2pReceiptView(requireContext(), null)
    }

    /**
     * Set in setupMessageComponent from onViewCreated. onActivityResult and
     * onRequestPermissionsResult forward to it, so neither may run before the view is created.
     */
    private lateinit var messageComponentHelper: MessageComponentHelper

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created. Success retries the payment. Cancelled only clears the
     * loading flag, so the user can slide again.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) { result ->
        when (result) {
            is ReauthorizationResult.Success -> viewModel.startPayment()
            is ReauthorizationResult.Cancelled -> viewModel.isLoading.value = false
        }.exhaustive
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so this must run after the view exists. The
     * observers stop when the view is destroyed and are added again for a new view, so no callback
     * touches stale synthetic views.
     */
    override fun initViewModel(viewModel: P2pConfirmViewModel) {
        super.initViewModel(viewModel)

        // Any change to isLoading, true or false, hides the soft keyboard from the root view.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            KeyboardUtils.hideKeyboard(activity, root)
        }

        // The slider is reset before each send state is handled, so the slide control returns to
        // its start whatever the outcome; handleSendState may then hide or disable the next step.
        viewModel.events.observe(viewLifecycleOwner) { sendState ->
            resetSlider()
            handleSendState(sendState)
        }

        viewModel.missingAccountEvent.observe(viewLifecycleOwner) {
            showMissingAccount()
        }

        // When toAlias is null, null is passed on as the formatted alias.
        viewModel.smsPromptData.observe(viewLifecycleOwner) { smsPromptData ->
            showRecipientTip(smsPromptData.toAlias?.formatted)
        }

        // A receipt means the payment went through. It is rendered first, then the shared home
        // state and the amount are cleared so going back starts a new payment, and last the
        // receipt menus are built from the receipt's name and alias.
        viewModel.receipt.observe(viewLifecycleOwner) {
            showReceipt(it)

            homeViewModel.reset()
            markResetAmount(this)

            showSentReceipt(it.name, it.alias)
        }

        // Loads the receiver's avatar each time new logo data is emitted.
        viewModel.personalLogoData.observe(viewLifecycleOwner) { receiver ->
            showReceiver(receiver)
        }

        // Each validation failure is mapped to a prompt or message. Many branches also leave the
        // screen (see handleSetupState).
        viewModel.validationErrors.observe(viewLifecycleOwner) { error ->
            handleSetupState(error)
        }

        viewModel.sendMoneyResult.observe(viewLifecycleOwner) { sendMoneyResult ->
            // 110 is the data binding variable id of the receiver name
            setVariable(110, formatName(sendMoneyResult.toName))
            // The view model must see the result before the message component and the picker are
            // built, because later picker callbacks call viewModel.onPaymentSourceChanged.
            viewModel.onSendMoneyResult(sendMoneyResult)
            // The message component is limited to the receiver's profile id from this result.
            messageComponentHelper.setUp(true, profileIds = listOf(sendMoneyResult.profileId))
            // Each emission builds a new picker fragment and swaps it in with replaceFragment, so
            // repeated results replace the old picker instead of adding another.
            setupPaymentSourcePicker()
            trackAmount()
        }

        // Shows a prompt that cannot be cancelled; the answer comes back under TIP_A_FRIEND.
        viewModel.p2pContactResult.observe(viewLifecycleOwner) { p2pContact ->
            showTipAFriendPrompt(p2pContact)
        }

        viewModel.giftConfiguration.observe(viewLifecycleOwner) { giftConfig ->
            tracker.track(PaymentConfirmationState.PaymentFailed)
            // Opens gift wrapping with the MoneyGift type and the received configuration; the
            // first two arguments are passed as null.
            navigateWithoutOptions(
                ToGiftsWrappingDirections.toGiftsWrapping(null, null, GiftType.MoneyGift, giftConfig)
            )
        }

        // The result keyed "MONEY_GIFTS_ACTIVITY_FINISHED" closes this screen only when it is
        // true; false leaves the screen as it is. The three steps match finishSendFlow.
        observeResult("MONEY_GIFTS_ACTIVITY_FINISHED") { finished: Boolean ->
            if (finished) {
                homeViewModel.reset()
                markResetAmount(this)
                onBackPressed()
            }
        }
    }

    /**
     * Makes the slider visible and puts it back at zero progress.
     */
    private fun showSlider() {
        slider.visibility = View.VISIBLE
        resetSlider()
    }

    /**
     * With isPrivatePaymentOnIntrepid on, every source's id goes to paymentSourceId, and
     * paymentSource must be non-null because of the !! assertion. With the flag off, only a Card
     * writes its checksum; any other source writes nothing.
     */
    private fun updateSelectedPaymentSourceId(paymentSource: PaymentSource?) {
        if (features.isPrivatePaymentOnIntrepid()) {
            viewModel.paymentSourceId.value = paymentSource!!.id
        } else if (paymentSource is PaymentSource.Card) {
            viewModel.cardCheckSum.value = paymentSource.checksum
        }
    }

    /**
     * All three limit-reached prompts share the same texts and differ only in requestCode.
     * onActivityResult tells them apart by that code: LIMIT_REACHED, REQUEST_ONBOARDING or
     * LIMIT_REACHED_NEW.
     */
    private fun showLimitReachedPrompt(requestCode: Int) {
        showPrompt(
            requestCode = requestCode,
            title = getString(R.string.limits_overlay_limit_reached_title),
            content = getString(R.string.limits_overlay_limit_reached_message),
            primaryButtonText = getString(R.string.limits_overlay_limit_reached_continue),
            secondaryButtonText = getString(R.string.limits_overlay_limit_reached_back)
        )
    }

    /**
     * Resolves the string resource and then takes the same path as the String overload, so this
     * screen is also closed afterwards.
     */
    private fun showSliderErrorMessage(message: Int) {
        val errorMessage = getString(message)
        showSliderGeneralErrorMessage(errorMessage)
    }

    /**
     * Shows a long error bar with a code and, unlike the general error helpers, stays on the
     * screen. errorThrowable defaults to null when only a message is given.
     */
    private fun showSliderErrorWithCode(message: Int, errorThrowable: Throwable? = null) {
        userNotifier.makeErrorWithCode(
            root,
            errorThrowable,
            NotifyException(),
            message,
            NotifyLength.Long,
            NotifyType.Error
        ).confirm()
    }

    /**
     * Shows a short error bar with the given text and then leaves the screen.
     */
    private fun showSliderGeneralErrorMessage(backendError: String) {
        userNotifier.makeError(
            root,
            null,
            NotifyException(),
            backendError,
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
        // Calling onBackPressed here means every caller of either message overload (String or
        // string resource) also ends the confirm screen.
        onBackPressed()
    }

    /**
     * The resource string is passed as userMessage. For every error type except TooManyRequests it
     * therefore replaces the built-in fallback title, as long as the resolved string is not empty.
     */
    private fun showServiceError(serviceError: ServiceError, @StringRes defaultMessageRes: Int) {
        val container: View = root
        val userMessage = container.context.getString(defaultMessageRes)
        // A new NotifyException is created here, so its top stack frame, and with it the reported
        // invocation point, is showServiceError.
        showErrorDetails(container, serviceError, userMessage, NotifyException())
    }

    /**
     * Builds the error header from the error type, the caller's message and the error id, and
     * records where the NotifyException was created, for display in an error details bar.
     */
    private fun showErrorDetails(
        container: View,
        serviceError: ServiceError,
        userMessage: String?,
        methodYouAreIn: NotifyException
    ) {
        val context = container.context
        // TooManyRequests always uses its own text. Every other type uses userMessage when it is
        // non-null and non-empty, and otherwise a fallback for that type; Unknown and the
        // backend-like group share the generic fallback.
        val errorTitle = when (serviceError.errorType) {
            ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
            ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.error_network_timeout_connection)
            ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.error_communication_timed_out)
            ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.error_no_internet_connection_message)
            ServiceError.ErrorType.AccessTokenExpired,
            ServiceError.ErrorType.Backend,
            ServiceError.ErrorType.NotFound,
            ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.error_generic_error)
            ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.error_generic_error)
        }.exhaustive
        // The error id is added in parentheses only when it is present. For example, title
        // "Timeout" and errorId "x1" give the header "Timeout (x1)"; a null or empty id gives just
        // "Timeout".
        val errorIdSuffix = serviceError.errorId
            .takeIf { !it.isNullOrEmpty() }
            ?.run { " ($this)" }
            .orEmpty()
        val errorHeader = "$errorTitle$errorIdSuffix"
        // Frame 0 of a Throwable's stack trace is the method in which it was constructed, so this
        // names the caller that created methodYouAreIn, not showErrorDetails.
        val stackFrame = methodYouAreIn.stackTrace[0]
        // invocationPoint has the form of a stack trace line, "at Class.method(File:line)", built
        // from the frame's class, method, file and line number.
        val errorDetails = ErrorDetails(
            userMessage = errorHeader,
            invocationPoint = "at ${stackFrame.className}.${stackFrame.methodName}(${stackFrame.fileName}:" +
                    "${stackFrame.lineNumber})",
            serviceError = serviceError
        )
        // Shown briefly on the given container. The caller picks the container, so the bar can
        // appear on a parent view that outlives this fragment.
        userNotifier.makeErrorDetails(
            container,
            errorDetails,
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }

    /**
     * Picker errors arrive as a Throwable. The bar is built from the throwable with no text, and
     * this overload does not leave the screen.
     */
    private fun showSliderGeneralErrorMessage(error: Throwable) {
        userNotifier.makeError(
            root,
            error,
            NotifyException(),
            null,
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }

    /**
     * Depends on setupPaymentSourcePicker having run first (see paymentSourcePickerButton).
     */
    private fun showFirstAvailablePaymentSourcePicker() {
        paymentSourcePickerButton.openPaymentSourcePicker()
    }

    /**
     * Passes the current selection, which may be null, together with the slider and root, so the
     * error bar can be shown for whatever source is selected.
     */
    private fun showPaymentSourceError() {
        showPaymentErrorBar(
            selectedPaymentSource.value,
            slider,
            root,
            userNotifier
        )
    }

    /**
     * Opens the "cannot be used" dialog only for exceptions that RaiseLimitPresenter counts as
     * card exceptions; any other exception shows nothing.
     */
    private fun handleCardErrorMainframe(exception: DbBackendException) {
        if (RaiseLimitPresenter.isCardException(exception)) {
            showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.InsufficientFundsOrBlocked)
        }
    }

    /**
     * Clears the shared home state and the amount, then pops this screen. Used wherever a prompt
     * answer ends the send.
     */
    private fun finishSendFlow() {
        homeViewModel.reset()
        markResetAmount(this)
        onBackPressed()
    }

    /**
     * Builds the main, receipt and share menus for a sent P2p payment with the receiver's name and
     * alias. It then invalidates the activity's options menu and turns on options for this
     * fragment, so the action bar is rebuilt with the new menus.
     */
    private fun showSentReceipt(name: String, alias: String) {
        actionHelper.createMainMenu(
            this,
            tracker,
            userNotifier,
            contactHelper,
            permissionsHelper,
            NavigationDestination.P2p,
            TransactionType.Send,
            name,
            alias
        )
        actionHelper.createReceiptMenu(
            this,
            tracker,
            NavigationDestination.P2p,
            TransactionType.Send,
            receiptView,
            receiptView
        )
        actionHelper.createShareMenu(
            this,
            userNotifier,
            tracker,
            NavigationDestination.P2p,
            TransactionType.Send,
            R.string.send_receipt_help_url,
        )
        requireActivity().invalidateOptionsMenu()
        setHasOptionsMenu(true)
    }

    /**
     * The answer comes back under TIMEOUT_PROMPT. OK clears the cached PaymentWrapper and opens
     * the activity list; cancel leaves the screen.
     */
    private fun showSendTimeoutPrompt() {
        showPrompt(
            requestCode = TIMEOUT_PROMPT,
            title = getString(R.string.send_timeout_dialog_header),
            content = getString(R.string.send_timeout_dialog_text),
            primaryButtonText = getString(R.string.send_timeout_dialog_accept),
            secondaryButtonText = getString(R.string.send_timeout_dialog_cancel)
        )
    }

    /**
     * Sends the tip URL as plain text through the system chooser; the chooser title is null.
     */
    private fun shareTipAFriend() {
        val shareIntent = Intent()
        shareIntent.apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(R.string.tip_a_friend_url))
            type = "text/plain"
        }
        startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * The title is formatted with the receiver's alias including its country prefix. isCancelable
     * is false, so the prompt only closes through its button, which returns under TIP_A_FRIEND.
     */
    private fun showTipAFriendPrompt(p2pContact: Contact.P2pContact) {
        showPrompt(
            requestCode = TIP_A_FRIEND,
            title = getString(R.string.tip_a_friend_private_payment_title)
                .format(PhoneNumberHelper.formatForDisplay(p2pContact.alias.withCountryPrefix)),
            content = getString(R.string.tip_a_friend_private_payment_info_body),
            primaryButtonText = getString(R.string.tip_a_friend_button_title),
            isCancelable = false
        )
    }

    /**
     * Shown when the view model reports that the recipient has no account; it has a single OK
     * button.
     */
    private fun showMissingAccount() {
        showPrompt(
            requestCode = MISSING_ACCOUNT,
            title = getString(R.string.send_request_recipient_missing_account_title),
            content = getString(R.string.send_request_recipient_missing_account_message),
            primaryButtonText = getString(R.string.okay)
        )
    }

    /**
     * Loads the receiver's image from the shared ImageLoader by profile id, with the phone number
     * and name given as fallbacks.
     */
    private fun showReceiver(receiver: P2pConfirmViewModel.PersonalLogoData) {
        val imageLoader = ImageLoader.getSharedInstance()
        imageLoader.displayImageWithFallback(
            context = requireContext(),
            contactImageUri = "",
            profileId = receiver.profileId,
            imageView = ivReceiver,
            fallbackPhoneNumber = receiver.number,
            fallbackName = receiver.name,
        )
    }

    /**
     * An empty name becomes the placeholder string, or "" when the fragment has no context. Any
     * other name is truncated to the user_name_length integer resource, and a null result from
     * truncate becomes "".
     */
    private fun formatName(name: String): String {
        return if (name.isEmpty()) {
            context?.getString(R.string.confirm_noname_placeholder) ?: ""
        } else {
            name.truncate(resources.getInteger(R.integer.user_name_length)) ?: ""
        }
    }

    /**
     * The exit amount is tracked only after a receipt exists, so leaving before payment is not
     * tracked. In every case the call is handed to the base class and its result is returned.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.receipt.value != null) {
            tracker.track(PaymentConfirmationState.ExitConfirmPaymentAmount(amount.toDouble()))
        }
        return super.onBackPressed()
    }

    /**
     * Whenever savedInstanceState is non-null, the fragment backs out at once, so a confirm screen
     * recreated from saved state is never shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            onBackPressed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prepares the sent-receipt sound early, so playSentSound can start it as soon as the
        // receipt appears.
        mediaPlayer = MediaPlayerUtils.createPlayer(activity, R.raw.sent_receipt)
        // First access to the lazy receiptView happens here, after the fragment is attached, so
        // requireContext succeeds.
        receiptPrinter.addToReceipt(receiptView)
        setupMessageComponent()
    }

    /**
     * Each request code is checked in its own if block instead of an else-if chain, so the message
     * component, ActivityListDialogs and handlePromptResult receive every result, whichever branch
     * also matches. Several branches call onBackPressed or finishSendFlow before their other
     * steps.
     */
    @Suppress("ComplexMethod", "LongMethod")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwarded first, so image picker and other message component results are handled
        // whatever request code they use.
        messageComponentHelper.onActivityResult(requestCode, resultCode, data)

        if (ONBOARDING_ACTIVITY_RESULT == requestCode && Activity.RESULT_OK == resultCode) {
            onBackPressed()
        }

        if (PAYMENT_SOURCE_PICKER_RESULT == requestCode && Activity.RESULT_OK == resultCode) {
            showFirstAvailablePaymentSourcePicker()
        }

        if (TIMEOUT_PROMPT == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The cached PaymentWrapper is removed before navigating, so the activity list
                    // does not reuse the timed-out payment.
                    CacheManager.getInstance().remove(PaymentWrapper::class.java)
                    findNavController().navigate(R.id.activityListFragment)
                }
                Activity.RESULT_CANCELED -> onBackPressed()
            }
        }

        // Passed on for every result; ActivityListDialogs decides whether the code is its own.
        ActivityListDialogs.onDeleteDialogResult(requestCode, resultCode)

        if (LIMITS_REACHED == requestCode && Activity.RESULT_OK == resultCode) {
            openLimits()
        }

        // OK ends the flow and then opens the share chooser; the other button only ends the flow.
        if (TIP_A_FRIEND == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    finishSendFlow()
                    shareTipAFriend()
                }
                PROMPT_RESULT_OTHER_BUTTON -> {
                    finishSendFlow()
                }
            }
        }

        // OK leaves the screen and then starts LimitsActivity from this fragment under
        // LIMITS_ACTIVITY_RESULT. Cancel and the other button only leave the screen.
        if (REQUEST_ONBOARDING == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    onBackPressed()
                    startActivityForResult(
                        LimitsActivity.buildIntent(requireContext()),
                        LIMITS_ACTIVITY_RESULT
                    )
                }
                Activity.RESULT_CANCELED -> onBackPressed()
                PROMPT_RESULT_OTHER_BUTTON -> onBackPressed()
            }
        }

        if (LIMIT_REACHED == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    onBackPressed()
                    startActivityForResult(
                        LimitsActivity.buildIntent(requireContext()),
                        LIMITS_ACTIVITY_RESULT
                    )
                }
                Activity.RESULT_CANCELED -> onBackPressed()
                PROMPT_RESULT_OTHER_BUTTON -> onBackPressed()
            }
        }

        // Same as LIMIT_REACHED, except that OK opens limits through startLimitsActivity with the
        // activity instead of a fragment-started result request.
        if (LIMIT_REACHED_NEW == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    onBackPressed()
                    startLimitsActivity(requireActivity())
                }
                Activity.RESULT_CANCELED -> onBackPressed()
                PROMPT_RESULT_OTHER_BUTTON -> onBackPressed()
            }
        }

        // Every answer ends the send flow; OK also opens the activity list afterwards.
        if (RECEIPT_ERROR_PROMPT == requestCode) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    finishSendFlow()
                    findNavController().navigate(R.id.activityListFragment)
                }
                Activity.RESULT_CANCELED -> finishSendFlow()
                PROMPT_RESULT_OTHER_BUTTON -> finishSendFlow()
            }
        }

        // The block sends the tip SMS and ends the flow through its callback. It needs
        // smsPromptData to be set (!!), and uses an empty number when toAlias is null.
        handlePromptResult(requestCode, resultCode) {
            val smsPromptData = viewModel.smsPromptData.value!!
            sendTipSms(
                requireActivity(),
                smsPromptData.amount,
                smsPromptData.toAlias?.withCountryPrefix ?: "",
                { finishSendFlow() }
            )
        }
    }

    override fun onDestroyView() {
        // The player is released before super so that no later playSentSound can reach a released
        // player; setting the field to null makes any later playSentSound pass null.
        MediaPlayerUtils.stopAndRelease(mediaPlayer)
        mediaPlayer = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The message component gets the permission results before the base class, passing only
        // the request code and the grant results.
        messageComponentHelper.onRequestPermissionsResult(requestCode, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Fills the reused receiptView with the receipt's fields; a null profilePictureId is passed as
     * an empty string. The transaction details are mapped into the receipt's detail rows.
     */
    private fun showReceipt(receipt: P2pReceipt) {
        receiptView.showP2pReceipt(
            receipt.receiptType,
            receipt.amount,
            receipt.name,
            receipt.alias,
            receipt.profilePictureId ?: "",
            receipt.timestamp,
            receipt.imageId,
            receipt.message,
            receipt.mapTransactionDetailsToReceiptDetails()
        )

        // Launched in the view lifecycle scope: if the view is destroyed within the 150 ms delay,
        // the print request and the amount announcement are cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(ANIMATION_PERIOD_MS)

            receiptPrinter.requestPrint()
            receiptView.announceAmounts()
        }

        // The sound starts right away, before the delayed print, and the title switches to the
        // receipt title.
        playSentSound()

        val title = getString(R.string.receipt_title)
        setTitleWithFont(title)
    }

    /**
     * Plays only when sound is enabled in AppPreferences; MediaPlayerUtils.playIfRinging decides
     * the rest.
     */
    private fun playSentSound() {
        if (AppPreferences.getInstance().isSoundEnabled) {
            MediaPlayerUtils.playIfRinging(mediaPlayer, activity)
        }
    }

    private fun resetSlider() {
        slider.resetProgress()
    }

    /**
     * Maps each SendState to one reaction: an error bar, a service error bar, a dialog, a prompt,
     * reauthorization or a picker. exhaustive makes the when an expression, so adding a state
     * without a branch fails to compile.
     */
    private fun handleSendState(state: P2pConfirmViewModel.SendState) {
        when (state) {
            is P2pConfirmViewModel.SendState.Completed -> {
                showSlider()
                showSliderErrorWithCode(R.string.intrepid_payment_started)
            }
            // Shown under LIMITS_REACHED and not cancellable; onActivityResult answers OK with
            // openLimits.
            P2pConfirmViewModel.SendState.ShowLimits -> showLimitPrompt(
                headline = getString(R.string.limits_overlay_limit_reached_title),
                body = getString(R.string.limits_overlay_limit_reached_message),
                accept = getString(R.string.limits_overlay_limit_reached_continue),
                cancel = getString(R.string.limits_overlay_limit_reached_back)
            )

            is P2pConfirmViewModel.SendState.PaymentCardInvalid -> {
                showSliderErrorWithCode(
                    R.string.intrepid_payment_error_card_expired_or_declined,
                    state.exception
                )
            }
            is P2pConfirmViewModel.SendState.Closed -> {
                showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.InsufficientFundsOrBlocked)
            }
            is P2pConfirmViewModel.SendState.ReauthorizePayment -> reauthorizationLauncher.launchWithoutArgs()
            is P2pConfirmViewModel.SendState.Cancelled -> showSendTimeoutPrompt()
            is P2pConfirmViewModel.SendState.CardErrorMainframe -> {
                // Only card exceptions recognised by RaiseLimitPresenter open a dialog; other
                // exceptions are ignored.
                handleCardErrorMainframe(state.throwable)
            }
            is P2pConfirmViewModel.SendState.GenericServiceError -> {
                // This and the following service error branches pass their own default message
                // resource, which becomes the error title unless the type is TooManyRequests.
                showServiceError(state.serviceError, R.string.p2p_error_generic)
            }
            is P2pConfirmViewModel.SendState.ReceiverLimitsReachedError -> {
                showServiceError(state.serviceError, R.string.limits_receiver_yearly_limits_reached)
            }
            is P2pConfirmViewModel.SendState.WrongReceiverSetup -> {
                showServiceError(state.serviceError, R.string.p2p_error_wrong_receiver_setup)
            }
            is P2pConfirmViewModel.SendState.SenderAndReceiverAreTheSame -> {
                showServiceError(
                    state.serviceError,
                    R.string.p2p_error_sender_and_receiver_cannot_be_the_same
                )
            }
            is P2pConfirmViewModel.SendState.SenderAndReceiverFromDifferentCountries -> {
                showServiceError(
                    state.serviceError,
                    R.string.p2p_error_receiver_is_from_different_country
                )
            }
            is P2pConfirmViewModel.SendState.ContactSupportOrVerifyPaymentDetails -> {
                showServiceError(
                    state.serviceError,
                    R.string.p2p_error_contact_support_or_verify_payment_details
                )
            }
            is P2pConfirmViewModel.SendState.CardBlockedOrInsufficientFunds -> {
                // Same dialog as the Closed state and the card exception path.
                showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.InsufficientFundsOrBlocked)
            }
            is P2pConfirmViewModel.SendState.CardExpired -> {
                // After the expiry message, the payment source picker opens so the user can pick
                // another source and retry.
                showServiceError(
                    state.serviceError,
                    R.string.p2p_error_card_is_expired
                )
                showFirstAvailablePaymentSourcePicker()
            }
            is P2pConfirmViewModel.SendState.CardError -> {
                showServiceError(
                    state.serviceError,
                    R.string.p2p_error_reservation_was_declined
                )
            }
            is P2pConfirmViewModel.SendState.PaymentSourceBlocked -> {
                showServiceError(
                    state.serviceError,
                    R.string.p2p_error_payment_source_is_blocked
                )
            }
            is P2pConfirmViewModel.SendState.ContactSupport -> showServiceError(state.serviceError, R.string.p2p_error_contact_support)
            is P2pConfirmViewModel.SendState.WrongProvidedInformation -> showServiceError(state.serviceError, R.string.p2p_error_wrong_provided_information)
            is P2pConfirmViewModel.SendState.ParticipantBlocked -> {
                showServiceError(
                    serviceError = state.serviceError,
                    defaultMessageRes = R.string.p2p_error_payment_participant_blocked
                )
            }
            // A missing participant opens the fraud error dialog from ActivityListDialogs.
            P2pConfirmViewModel.SendState.ParticipantNotFound -> ActivityListDialogs.run { showFraudErrorDialog() }
            // The shared state and the amount are cleared before the prompt is shown. The prompt
            // uses the success icon, cannot be cancelled, and every answer ends the flow under
            // RECEIPT_ERROR_PROMPT.
            P2pConfirmViewModel.SendState.ReceiptNotFound -> {
                homeViewModel.reset()
                markResetAmount(this)

                showReceiptErrorPrompt()
            }
            P2pConfirmViewModel.SendState.Loading -> showSliderErrorMessage(R.string.error_generic_error)
        }.exhaustive
    }

    /**
     * Most failures end the screen: showSliderErrorMessage calls onBackPressed through the String
     * overload, and the GenericError, UnknownServiceError and ReceiverLimitsExceeded branches back
     * out themselves. Only the three limit prompts wait for an answer.
     */
    @Suppress("LongMethod")
    private fun handleSetupState(state: P2pConfirmState.Failure) {
        when (state) {
            is P2pConfirmState.Failure.Idle -> showLimitReachedPrompt(LIMIT_REACHED)
            is P2pConfirmState.Failure.Loading -> showLimitReachedPrompt(REQUEST_ONBOARDING)
            is P2pConfirmState.Failure.Cancelled -> showLimitReachedPrompt(LIMIT_REACHED_NEW)
            is P2pConfirmState.Failure.Dismissed -> showSliderErrorMessage(R.string.error_card_amount_too_low)
            is P2pConfirmState.Failure.InvalidNumber -> {
                showSliderErrorMessage(R.string.send_request_invalid_number_error)
            }
            is P2pConfirmState.Failure.NumberIsNotActive -> {
                showSliderErrorMessage(R.string.error_number_is_not_active)
            }
            is P2pConfirmState.Failure.CannotRaiseDailyLimits -> {
                showSliderErrorMessage(R.string.notification_raiselimit_2_68)
            }
            is P2pConfirmState.Failure.CannotRaiseYearlyLimits -> {
                showSliderErrorMessage(R.string.notification_raiselimit_4)
            }
            is P2pConfirmState.Failure.GenericError -> {
                // The details are shown on the parent fragment's view, so the bar stays visible
                // after onBackPressed removes this fragment. A null throwable or a null
                // localizedMessage makes showErrorDetails fall back to the title for the error
                // type.
                showErrorDetails(
                    requireParentFragment().requireView(),
                    state.throwable.toServiceError(),
                    state.throwable?.localizedMessage,
                    NotifyException()
                )
                onBackPressed()
            }
            is P2pConfirmState.Failure.UnknownServiceError -> {
                // userMessage is null, so the title always comes from the fallback for the error
                // type.
                showErrorDetails(
                    requireParentFragment().requireView(),
                    state.serviceError,
                    null,
                    NotifyException()
                )
                onBackPressed()
            }
            is P2pConfirmState.Failure.InvalidContact -> showSliderErrorMessage(R.string.send_request_invalid_contact)
            is P2pConfirmState.Failure.BackendError -> showSliderGeneralErrorMessage(
                BackendErrorMapper.getErrorMessage(state.throwable)
            )
            is P2pConfirmState.Failure.ReceiverLimitsExceeded -> {
                // Unlike the two branches above, this one shows its bar on this fragment's own
                // root before backing out.
                showServiceError(
                    state.throwable.toServiceError(),
                    R.string.limits_receiver_yearly_limits_reached
                )
                onBackPressed()
            }
        }.exhaustive
    }

    /**
     * Links the message component to the view model. Typed text goes to message, an uploaded
     * image's id goes to imageId, and deleting the attachment sets imageId to an empty string.
     */
    private fun setupMessageComponent() {
        val messageComponent = cMessage

        messageComponentHelper = MessageComponentHelper(
            fragment = this,
            messageComponent = messageComponent,
            onTextChanged = { viewModel.message.value = it },
            activityResultHandler = imagePickerHelper,
            imageRepository = messageRepository,
            permissionHelper = permissionsHelper,
            notifier = userNotifier,
            onSuccessUploadingImage = { viewModel.imageId.value = it },
            onAttachedImageDeleted = { viewModel.imageId.value = "" },
        )
    }

    private fun showLimitPrompt(
        headline: String,
        body: String,
        accept: String,
        cancel: String
    ) {
        // The request code is fixed to LIMITS_REACHED, and the prompt cannot be cancelled, so the
        // user must pick one of the two buttons.
        showPrompt(
            requestCode = LIMITS_REACHED,
            title = headline,
            content = body,
            primaryButtonText = accept,
            secondaryButtonText = cancel,
            isCancelable = false
        )
    }

    private fun openLimits() {
        // Started from the host activity rather than from this fragment. When there is no
        // activity, nothing happens.
        activity?.let {
            it.startActivityForResult(
                LimitsActivity.buildIntent(it),
                LIMITS_ACTIVITY_RESULT
            )
        }
    }

    private fun showReceiptErrorPrompt() {
        // Arguments by position: request code, title, message, primary and secondary button text,
        // the success icon, and false for cancellable.
        showPrompt(
            RECEIPT_ERROR_PROMPT,
            getString(R.string.p2p_receipt_error_title),
            getString(R.string.p2p_receipt_error_message),
            getString(R.string.p2p_receipt_error_primary_button),
            getString(R.string.p2p_receipt_error_secondary_button),
            R.drawable.ic_success,
            false
        )
    }

    private fun trackAmount() {
        // Tracks the amount from the navigation arguments, converted to a Double.
        tracker.track(PaymentConfirmationState.ReceivePaymentAmount(amount.toDouble()))
    }

    private fun setupPaymentSourcePicker() {
        // The picker is limited to sources allowed by paymentSourceMode, with no cards excluded by
        // id. Selection, an empty source list and picker errors each come back through their
        // callbacks.
        paymentSourcePickerButton = SelectPaymentSourceButtonFragment.newInstance(
            supportedPaymentSources = paymentSourceMode,
            invalidPaymentCardIdList = emptyList(),
            onPaymentSourceSelected = { selectPaymentSource(it) },
            onPaymentSourcesListEmpty = { showPaymentSourceError() },
            onPaymentSourcePickerErrorListener = { throwable -> showSliderGeneralErrorMessage(throwable) }
        )
        // Swapped in under the picker's fragment tag, so calling this again replaces the earlier
        // picker.
        childFragmentManager.replaceFragment(
            R.id.wPaymentSource,
            paymentSourcePickerButton,
            SelectPaymentSourceButtonFragment.getFragmentTag(),
            false
        )

        paymentSourcePickerComponent = wPaymentSource

        try {
            // If activity is null, the cast of null to AccessibilityManager throws; the catch
            // below logs it and the margin change is skipped.
            val accessibilityManager = activity
                ?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

            // Counts as a screen reader only when accessibility is on and touch exploration is
            // active.
            val isTalkBackEnabled = accessibilityManager.isEnabled &&
                accessibilityManager.isTouchExplorationEnabled

            // Extra bottom margin for the picker while touch exploration is on
            if (isTalkBackEnabled) {
                (paymentSourcePickerComponent.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Left, top and right margins are kept. Only the bottom becomes 88, passed
                    // through DateAmountFormatter.dpToPx.
                    setMargins(leftMargin, topMargin, rightMargin, DateAmountFormatter.dpToPx(88f))
                }
            }
        } catch (e: Exception) {
            // A failing service lookup or a layout params cast is only logged, and the picker
            // keeps its normal margins.
            Timber.d(e)
        }
    }

    private fun selectPaymentSource(paymentSource: PaymentSource) {
        // The view model is told first, then the local LiveData, then the id or checksum field;
        // the slider's enabled state is set last from the source type.
        viewModel.onPaymentSourceChanged(paymentSource)
        selectedPaymentSource.value = paymentSource
        updateSelectedPaymentSourceId(paymentSource)
        when (paymentSource) {
            is PaymentSource.Card -> {
                // Cards enable the slider unless they are marked unusable; sending accounts enable
                // it only when isEnabledForPayment is true.
                slider.isEnabled = paymentSource.isUnusable.not()
            }
            is PaymentSource.SendingAccount -> {
                slider.isEnabled = paymentSource.isEnabledForPayment
            }
        }
    }

    /**
     * Read from the navigation arguments on each access. requireArguments throws if the fragment
     * has no arguments.
     */
    private val amount get() = P2pConfirmFragmentArgs.fromBundle(requireArguments()).amount

    /**
     * Every payment source is offered only when both the Intrepid private payment flag and the
     * sending accounts flag are on; otherwise the picker uses CARDS_WITH_DISABLED_ACCOUNTS.
     */
    private val paymentSourceMode: PaymentSourceFilter
        get() {
            return when {
                (features.isPrivatePaymentOnIntrepid() && features.isSendingAccountsForPrivatePaymentsEnabled()) -> {
                    PaymentSourceFilter.PAYMENT_SOURCES
                }
                else -> PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS
            }
        }

    /**
     * The request codes must be distinct, because onActivityResult checks each code in its own
     * block and overlapping values would trigger two reactions.
     */
    companion object {
        private const val LIMITS_ACTIVITY_RESULT = 11754
        private const val ONBOARDING_ACTIVITY_RESULT = 43741
        private const val PAYMENT_SOURCE_PICKER_RESULT = 43750
        private const val TIMEOUT_PROMPT = 13073
        private const val LIMITS_REACHED = 13454
        private const val TIP_A_FRIEND = 53140
        private const val MISSING_ACCOUNT = 15516
        private const val REQUEST_ONBOARDING = 13531
        private const val LIMIT_REACHED = 35311
        private const val LIMIT_REACHED_NEW = 53117
        private const val RECEIPT_ERROR_PROMPT = 43733
        /**
         * This is compared with resultCode, not requestCode, as the answer for a prompt's second
         * button.
         */
        private const val PROMPT_RESULT_OTHER_BUTTON = 35703
        /**
         * Delay in milliseconds between showing the receipt and requesting its print and amount
         * announcement.
         */
        private const val ANIMATION_PERIOD_MS: Long = 150
    }
}
