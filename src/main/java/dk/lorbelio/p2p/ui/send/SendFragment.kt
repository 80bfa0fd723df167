/*
 * Runs the send screen, where the user types an amount, picks a recipient and moves on to a
 * confirm flow for P2P, MyShop or Box payments. The fragment observes LiveData on SendViewModel
 * and on the activity-scoped MainActivityViewModel. It routes the model's state events to error
 * notices and its navigation events to one of three navigate helpers. The amount field and the
 * recipient are held in the view model, so input handlers and observers read the same values.
 * Contact picking goes out through startActivityForResult, and its result comes back in
 * onActivityResult under the same request code.
 */
package dk.lorbelio.p2p.ui.send

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.BaseInputConnection
import androidx.core.view.isGone
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.features.FeatureFlags
import app.mvi.TrackingManager
import util.exhaustive
import com.nineoldandroids.view.ViewHelper
import com.nineoldandroids.view.ViewPropertyAnimator
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.SendFormBinding
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.observeResult
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.model.SendUriModel
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.DateAmountFormatter.str2BigDecimal
import dk.lorbelio.p2p.utils.animateShow
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils.hideKeyboard
import java.math.BigDecimal
import kotlinx.android.synthetic.main.fragment_send.*
import timber.log.Timber
import app.action.AppAction as TrackingEvent

class SendFragment : InjectableBindingFragment<SendFormBinding, SendViewModel>() {

    /**
     * These four lateinit fields must be assigned before the fragment touches them, or Kotlin
     * throws UninitializedPropertyAccessException on first read.
     */
    lateinit var contactLoader: ContactsLoader
    lateinit var navigationHelper: FeatureFlags
    lateinit var tracker: TrackingManager
    lateinit var userNotifier: NotifyFactory
    override val layoutId = R.layout.fragment_send

    private val sharedViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Read from resources on every access, not cached, and passed to the amount watcher as its
     * length limit.
     */
    private val amountMaxLength: Int
        get() = resources.getInteger(R.integer.send_amount_max_length)

    override fun initViewModel(viewModel: SendViewModel) {
        super.initViewModel(viewModel)

        // A badge refresh on the activity model re-runs custom URI handling, so a URI that arrives
        // while this screen is open is still picked up.
        sharedViewModel.refreshBadgesEvent.observe(viewLifecycleOwner) {
            viewModel.handleCustomUri()
        }

        // The delete button is hidden for a null or empty amount and animated in once any text
        // exists.
        viewModel.amountData.observe(viewLifecycleOwner) { amount ->
            if (amount.isNullOrEmpty()) {
                ibDeleteSendAmount.isGone = true
            } else {
                ibDeleteSendAmount.animateShow()
            }
        }
        viewModel.resetEvents.observe(viewLifecycleOwner) {
            viewModel.navigateFromRecipient()
        }
        viewModel.stateEvents.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
        // A navigation result under this key set to true wipes both recipient and amount, and
        // false leaves both untouched.
        observeResult<Boolean>("SHOULD_RESET_AMOUNT") { shouldResetAmount ->
            if (shouldResetAmount) {
                viewModel.clearRecipient()
                viewModel.clearAmount()
            }
        }
        // The exhaustive call makes the when an expression, so adding a Destination value fails
        // compilation until it is routed here.
        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            when (it.destination) {
                SendViewModel.Destination.MY_SHOP -> {
                    openMyShopSend(it.alias)
                }
                SendViewModel.Destination.P2P -> {
                    openP2pSend(it.alias)
                }
                SendViewModel.Destination.BOX -> {
                    openBoxSend(it.alias)
                }
            }.exhaustive
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAmountInput()
        sendFragmentPickContactTextView.setOnClickListener { openContactPicker() }
        sendFragmentPickContactHintTextView.setOnClickListener { openContactPicker() }
        playIntroAnimation()
    }

    /**
     * The focus request is posted so it runs after the view is laid out, and the caret is put at
     * the end of the current text.
     */
    override fun onResume() {
        super.onResume()
        with(sendFragmentAmountEditText) {
            this?.let {
                it.post {
                    it.requestFocus()
                    it.setSelection(it.text.length)
                }
            }
        }

        viewModel.handleCustomUri()
    }

    /**
     * Runs only while the model flag is true and sets it to false at the end, so the intro plays
     * once per flag rather than on every view creation.
     */
    private fun playIntroAnimation() {
        if (viewModel.shouldShowAnimationData.value != true) {
            return
        }
        val isSymbolBefore = RegionConfig.getInstance().isCurrencySymbolBeforeAmount()
        val label =
            if (isSymbolBefore)
                sendFragmentCurrencySymbolBeforeLabelView
            else
                sendFragmentCurrencySymbolAfterLabelView

        // Each view starts invisible and the label starts 75 px left; translationXBy(75) brings it
        // back to 0. The animations end at 750, 900 and 1000 ms (delay plus 600 ms), and the label
        // overshoots its place with tension 4.
        ViewHelper.setAlpha(sendFragmentAmountEditText, 0f)
        ViewHelper.setAlpha(sendFragmentPickContactHintTextView, 0f)
        ViewHelper.setAlpha(label, 0f)
        ViewHelper.setTranslationX(label, -75f)
        ViewPropertyAnimator.animate(sendFragmentAmountEditText)
            .alpha(1f)
            .setStartDelay(150)
            .setDuration(600)
            .start()
        ViewPropertyAnimator.animate(sendFragmentPickContactHintTextView)
            .alpha(1f)
            .setStartDelay(300)
            .setDuration(600)
            .start()
        ViewPropertyAnimator.animate(label)
            .alpha(1f)
            .translationXBy(75f)
            .setStartDelay(400)
            .setDuration(600)
            .setInterpolator(OvershootInterpolator(4f))
            .start()

        viewModel.shouldShowAnimationData.value = false
    }

    private fun getAmount(): BigDecimal = str2BigDecimal(viewModel.amountData.value)

    /**
     * UnknownAliasEvent and ResetEvent share the invalid contact message, while ContinueEvent also
     * clears the amount through showQrBusinessError.
     */
    private fun handleEvent(event: SendViewModel.SendEvent) {
        when (event) {
            SendViewModel.SendEvent.UnknownAliasEvent,
            SendViewModel.SendEvent.ResetEvent -> showError(null, getString(R.string.send_request_invalid_contact))
            SendViewModel.SendEvent.ContinueEvent -> showQrBusinessError()
            is SendViewModel.SendEvent.Generic -> showError(event.throwable)
            is SendViewModel.SendEvent.ContactNotFound -> {
                userNotifier.showServiceError(requireView(), event.serviceError, NotifyLength.Short, NotifyType.Error)
            }
            is SendViewModel.SendEvent.UnknownContactResolverError -> {
                userNotifier.showServiceError(requireView(), event.serviceError, NotifyLength.Short, NotifyType.Error)
            }
        }.exhaustive
    }

    // Inlined so that the error location points at the calling method
    private inline fun NotifyFactory.showServiceError(
        container: View,
        serviceError: ServiceError,
        length: NotifyLength,
        type: NotifyType
    ) {
        val context = container.context
        val errorId = serviceError.errorId
        // Four error types get their own text, and every other type falls back to the generic
        // error string.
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
        // An error id is appended in brackets, so a message with id 42 reads "message (42)"; a
        // null or empty id leaves the message bare.
        val fullMessage = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
        // Frame 0 of a fresh exception is the method that builds it, which becomes the location
        // text in ErrorDetails.
        val element = NotifyException().stackTrace[0]
        val location = "at " + element.className + "." + element.methodName + "(" + element.fileName +
            ":" + element.lineNumber + ")"
        makeErrorDetails(container, ErrorDetails(fullMessage, location, serviceError), length, type).confirm()
    }

    private fun openBoxSend(alias: Alias) {
        val isLockComment = viewModel.sendUriModelData.value?.isLockComment ?: false
        val activity = getActivity()
        hideKeyboard(activity, sendFragmentAmountEditText)
        // The arguments != null check comes first because requireArguments throws when no
        // arguments were set.
        this.findNavController().navigateToBoxPayIn(
            getAmount(),
            RegionConfig.getInstance().sgCurrencyCode,
            viewModel.commentData.value,
            isLockComment,
            arguments != null && requireArguments().getBoolean("ARG_NAVIGATE_BACK_TO_BOX", false),
            alias
        )
    }

    private fun openMyShopSend(alias: Alias) {
        val sendUriModel = viewModel.sendUriModelData.value
        val isLockComment = sendUriModel?.isLockComment ?: false
        val isFromMyShop = sendUriModel?.isFromMyShop ?: false
        // The comment is cleared only after navigation is requested, so the confirm screen gets
        // the current value.
        this.findNavController().navigateToMyShopConfirm(getAmount(), viewModel.commentData.value, isLockComment, isFromMyShop, alias)
        viewModel.clearComment()
    }

    private fun openP2pSend(alias: Alias) {
        val navController = this.findNavController()
        // Navigation to P2P confirm only happens from these two destinations; from any other it is
        // logged and skipped. The !! throws if the controller has no current destination.
        val validDestinationIds = listOf(R.id.mainFragment, R.id.homeFragment)
        if (validDestinationIds.contains(navController.currentDestination!!.id)) {
            navController.navigateToP2pConfirm(viewModel.recipientData.value, getAmount(), alias)
        } else {
            Timber.w("Tried to navigate to P2pConfirmFragment from %s", navController.currentDestination)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code must match the one passed in openContactPicker. A cancelled picker, or
        // a result without the model extra, changes nothing.
        if (requestCode == 1221) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null && data.hasExtra("RESULT_MODEL_KEY")) {
                        handleContactResult(data)
                        if (viewModel.isConfirmReady()) {
                            viewModel.navigateFromRecipient()
                        }
                    }
                }
            }
        }
    }

    private fun handleContactResult(intent: Intent) {
        // Only the first returned recipient is kept; a null or empty list sets the recipient to
        // null.
        val recipients = intent.getSerializableExtra("RESULT_MODEL_KEY") as List<Recipient>?
        viewModel.setRecipient(recipients?.firstOrNull())
    }

    private fun setupAmountInput() {
        val amountEditText = sendFragmentAmountEditText
        amountEditText.addTextChangedListener(DecimalAmountWatcher(2, amountMaxLength))
        amountEditText.setOnKeyListener(keyListener)
        // The system soft keyboard is not shown when the field gains focus.
        amountEditText.setShowSoftInputOnFocus(false)
        // The text is aligned toward the currency symbol's side: START when the symbol comes
        // before the amount, END otherwise.
        amountEditText.setGravity(if (RegionConfig.getInstance().isCurrencySymbolBeforeAmount()) Gravity.START else Gravity.END)
        val inputConnection = BaseInputConnection(amountEditText, true)
        // Each tap sends one DEL key-down event through an input connection built on the amount
        // field.
        ibDeleteSendAmount.setOnClickListener {
            if (!ibDeleteSendAmount.hasFocus()) {
                ibDeleteSendAmount.requestFocus()
            }
            inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        }
    }

    /**
     * Acts only on key-down of ENTER or DPAD_CENTER. It tracks whether the amount is positive and
     * a recipient is set, then runs onSendClicked. It always returns false, so the event is never
     * marked consumed.
     */
    private val keyListener = View.OnKeyListener { _, keyCode, event ->
        if (event.action != KeyEvent.ACTION_DOWN)
            return@OnKeyListener false
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER ->
                tracker.track(
                    TrackingEvent.PressNextInHomeScreen(
                        getAmount() > BigDecimal.ZERO,
                        viewModel.recipientData.value != null
                    )
                )
            else ->
                return@OnKeyListener false
        }
        onSendClicked()
        return@OnKeyListener false
    }

    private fun openContactPicker() {
        val navController = this.findNavController()
        val destination = navController.currentDestination!!
        // When the current destination is boxSendFragment the picker is not opened at all.
        val showRecipientFromHome = destination.id == R.id.boxSendFragment
        if (showRecipientFromHome) {
            return
        }
        val recipient = viewModel.recipientData.value
        // The current recipient is passed as a one-element list, or an empty list when none is
        // set, so the picker can show the existing choice.
        val currentRecipients = if (recipient != null) listOf(recipient) else listOf()
        startActivityForResult(ContactPickerActivity.createIntent(requireContext(), ContactPickerConfiguration.Send, currentRecipients), 1221)
    }

    /**
     * customMessage defaults to null, so callers with only a throwable pass no text and makeError
     * gets message = null.
     */
    private fun showError(throwable: Throwable?, customMessage: String? = null) {
        userNotifier.makeError(
            requireView(),
            throwable,
            NotifyException(),
            message = customMessage,
            length = NotifyLength.Short,
            type = NotifyType.Error
        ).confirm()
    }

    private fun showQrBusinessError() {
        viewModel.clearAmount()
        showError(null, getString(R.string.send_request_qr_only_business_error))
    }

    /**
     * The checks run in order: empty amount, then zero amount, then recipient readiness. Both
     * error notices are attached to the parent fragment's view.
     */
    private fun onSendClicked() {
        if (viewModel.amountData.value.isNullOrEmpty()) {
            userNotifier.makeErrorWithCode(
                requireParentFragment().requireView(),
                null,
                userNotifierInvocationPoint = NotifyException(),
                messageResId = (R.string.send_request_fill_out_amount),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
            return
        }

        // signum catches every form of zero, so an amount of 0.00 is rejected the same as 0.
        if (getAmount().signum() == 0) {
            userNotifier.makeErrorWithCode(
                requireParentFragment().requireView(),
                null,
                userNotifierInvocationPoint = NotifyException(),
                messageResId = (R.string.send_request_amount_must_be_bigger),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
            return
        }

        // With a ready recipient the model picks the destination and emits a navigation event;
        // otherwise the picker opens so a recipient can be chosen.
        if (viewModel.isConfirmReady()) {
            viewModel.navigateFromRecipient()
        } else {
            openContactPicker()
        }
    }

    companion object {

        val tag: String = SendFragment::class.java.name

        /**
         * Packs the four values into the arguments bundle under the same keys this fragment reads
         * back, such as ARG_NAVIGATE_BACK_TO_BOX in openBoxSend. The recipient and the model may
         * each be null.
         */
        fun newInstance(
            navigateBackToBox: Boolean,
            showIntroAnimation: Boolean,
            request: Recipient?,
            sendModel: SendUriModel?
        ): SendFragment {
            return SendFragment()
                .apply {
                    arguments = Bundle().apply {
                        putBoolean("ARG_NAVIGATE_BACK_TO_BOX", navigateBackToBox)
                        putBoolean("ARG_SHOULD_SHOW_ANIMATION", showIntroAnimation)
                        putParcelable("ARG_RECIPIENT", request)
                        putParcelable("ARG_MODEL", sendModel)
                    }
                }
        }
    }
}
