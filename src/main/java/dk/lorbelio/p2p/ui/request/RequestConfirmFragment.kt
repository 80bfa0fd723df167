/*
 * Runs the confirmation screen for requesting money from one or more payers, including a split
 * mode, and shows a receipt once the request succeeds. onViewCreated builds the recipient list,
 * sound player, receipt view and message component. initViewModel subscribes to
 * RequestConfirmViewModel, whose LiveData drives the title, slider text, recipient rows, receipt
 * and error events. User edits flow the other way, from adapter and message callbacks into
 * view-model setters and limit checks. Errors become string resources shown through NotifyFactory
 * on the parent fragment's view. Results from the contact picker, limit prompts and message
 * attachments return through onActivityResult.
 */
package dk.lorbelio.p2p.ui.request

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.action.NavigationDestination
import app.action.RequestPaymentAction
import app.action.TransactionType
import app.mvi.TrackingManager
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseMvvmFragment
import dk.lorbelio.p2p.databinding.MessageReceiptBinding
import dk.lorbelio.p2p.feature.component.message.MessageComponentHelper
import dk.lorbelio.p2p.feature.component.message.MessageResultHandler
import dk.lorbelio.p2p.feature.component.message.repository.MessageImageRepository
import dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.limits.RaiseLimitPrompts
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.request.repository.model.ConfirmRequestError
import dk.lorbelio.p2p.feature.request.repository.model.PrepareRequestError
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceipt
import dk.lorbelio.p2p.feature.request.repository.model.RequestValidationResult
import dk.lorbelio.p2p.feature.request.repository.model.mapTransactionDetailsToReceiptDetails
import dk.lorbelio.p2p.feature.util.extensions.createMediaPlayer
import dk.lorbelio.p2p.feature.util.extensions.prepare
import dk.lorbelio.p2p.feature.util.extensions.releasePlayer
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.helper.AmountLimitChecker
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.service.model.FavoriteContacts
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.utils.DateAmountFormatter
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import dk.lorbelio.p2p.ui.request.adapter.RecipientAdapter
import app.features.FeatureFlags
import kotlinx.android.synthetic.main.fragment_request_confirm.*
import timber.log.Timber
import java.math.BigDecimal
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Several members depend on setup order: the recipients observer casts the list adapter set in
 * setupRecipientList, and the profile-picture observer, onActivityResult and
 * onRequestPermissionsResult use messageComponentHelper, which exists only after
 * setupMessageComponent has run.
 */
class RequestConfirmFragment : BaseMvvmFragment<MessageReceiptBinding,
        RequestConfirmViewModel>() {

    companion object

    @Inject
    lateinit var analytics: FeatureFlags

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var messageRepository: MessageImageRepository

    @Inject
    lateinit var permissionsHelper: PermissionHelper

    @Inject
    lateinit var imagePickerHelper: MessageResultHandler

    @Inject
    lateinit var contactHelper: ContactsLoader

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Created in onViewCreated with the app's sound preference, prepared after a successful
     * request and released in onDestroyView; every use goes through a null-safe call.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Assigned in setupMessageComponent; any access before that throws because the property is
     * lateinit.
     */
    private lateinit var messageComponentHelper: MessageComponentHelper

    override val layoutId: Int = R.layout.fragment_request_confirm

    /**
     * Built on first access, which happens in onViewCreated when it is handed to receiptPrinter,
     * so the same instance is later filled by onCreateRequestSuccess and passed to the receipt
     * menu.
     */
    private val receiptView: P2pReceiptView by lazy {
        P2pReceiptView(requireContext(), null)
    }

    /**
     * Drops the cached FavoriteContacts entry so a later read does not get the list that was
     * cached before this request was made.
     */
    private fun clearFavoriteContacts() {
        com.qachee.CacheManager.getInstance().remove(FavoriteContacts::class.java)
    }

    /**
     * Each known confirm failure gets its own string passed as userMessage. UnknownError passes
     * none, so showServiceError falls back to the default text for the error type.
     */
    private fun showConfirmError(e: ConfirmRequestError) {
        when(e) {
            is ConfirmRequestError.TooManyPayers ->
                showServiceError(e.serviceError, getString(R.string.p2p_5100))
            is ConfirmRequestError.NonDistinctPayers ->
                showServiceError(e.serviceError, getString(R.string.p2p_5101))
            is ConfirmRequestError.MaximumRequestAmountReached ->
                showServiceError(e.serviceError, getString(R.string.p2p_5102))
            is ConfirmRequestError.PayerDoesNotExist ->
                showServiceError(e.serviceError, getString(R.string.p2p_5103))
            is ConfirmRequestError.CannotCreateRequestForSelf ->
                showServiceError(e.serviceError, getString(R.string.p2p_5104))
            is ConfirmRequestError.UnknownError ->
                showServiceError(e.serviceError)
        }.exhaustive
    }

    /**
     * Both restricted results show a message, and Allowed shows nothing, so callers can pass any
     * check result without testing it first.
     */
    private fun showAmountError(a: AmountLimitChecker.LimitResult) {
        when(a) {
            is AmountLimitChecker.LimitResult.Restricted.Disallowed ->
                showThrowableError(getString(R.string.p2p_amount_too_low))
            is AmountLimitChecker.LimitResult.Restricted.RequiresSupervisor ->
                showThrowableError(getString(R.string.split_request_amount_to_high))
            is AmountLimitChecker.LimitResult.Allowed -> Unit
        }.exhaustive
    }

    /**
     * Both prepare failures carry a ServiceError and are shown the same way, with no custom
     * message.
     */
    private fun showPrepareError(e: PrepareRequestError) {
        when(e) {
            is PrepareRequestError.AliasLookUpError,
            is PrepareRequestError.UserDetailsError -> {
                showServiceError(e.serviceError)
            }
        }.exhaustive
    }

    /**
     * AmountLimit gets a fixed text, RaiseLimits defers to RaiseLimitPrompts, and Generic and
     * SharePoint show the attached throwable; any other error shows a generic error with no
     * message.
     */
    private fun showValidationError(e: RequestValidationResult.Error) {
        when (e) {
            is RequestValidationResult.Error.AmountLimit ->
                showThrowableError(getString(R.string.notification_raiselimit_4))
            is RequestValidationResult.Error.RaiseLimits ->
                with(RaiseLimitPrompts) {
                    // The trailing lambda shows a message-less error; when it runs is decided by
                    // RaiseLimitPrompts.
                    showRaiseLimitPrompt(e.texts, e.type) {
                        showThrowableError()
                    }
                }
            is RequestValidationResult.Error.Generic ->
                showThrowableError(null, e.throwable)
            is RequestValidationResult.Error.SharePoint -> {
                // The page id is only logged; the user sees the same throwable-based error as the
                // Generic case.
                Timber.e(e.throwable, "Failed to fetch SharePoint texts " +
                        "with ${e.pageId} id")
                showThrowableError(null, e.throwable)
            }
            else -> showThrowableError()
        }.exhaustive
    }

    /**
     * Renders the receipt, schedules printing, attaches receipt actions, readies the success
     * sound, then clears the entered amounts, recipients and cached favorites.
     */
    private fun onCreateRequestSuccess(receipt: RequestReceipt) {
        receiptView.showRequestReceipt(
            receipt.type,
            receipt.status,
            receipt.title,
            receipt.amount,
            receipt.payers,
            receipt.imageId,
            receipt.message,
            receipt.date,
            receipt.mapTransactionDetailsToReceiptDetails()
        )

        // The print request runs 150 ms later on the view's lifecycle scope, so it is cancelled if
        // the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(150)
            receiptPrinter.requestPrint()
        }

        setupReceiptActions(receipt)
        // Skipped when no player was created.
        mediaPlayer?.prepare(requireContext())
        viewModel.clearAmountAndRecipients()
        clearFavoriteContacts()
    }

    /**
     * The first callback copies message text into the view model, the second sets the reference
     * text and the third resets it to an empty string.
     */
    private fun setupMessageComponent() {
        messageComponentHelper = MessageComponentHelper(
            this,
            cMessage,
            { viewModel.messageText.value = it },
            imagePickerHelper,
            messageRepository,
            permissionsHelper,
            userNotifier,
            { viewModel.referenceText.value = it },
            { viewModel.referenceText.value = "" }
        )
    }

    private fun setupRecipientList() {
        // A vertical scroll of more than 10 px clears focus: dy = -14 clears it, while dy = 6
        // leaves the edited field focused.
        recipientList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (abs(dy) > 10) {
                    requireView().clearFocus()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Amount edits and deletions go straight to view-model methods. Adding recipients opens
        // the contact picker, and validateAmount reuses the same limit check that focus changes
        // use.
        recipientList.adapter = RecipientAdapter(
            onUpdateRecipient = viewModel::updateRecipientAmount,
            onDeleteRecipient = viewModel::removeRecipient,
            onAddMoreRecipients = {
                tracker.track(RequestPaymentAction.Dismiss)
                openContactPicker()
            },
            onAmountFieldFocusChanged = { recipient, newAmount ->
                tracker.track(RequestPaymentAction.Cancel)
                if (!recipient.isSelf() && viewModel.initialized) {
                    // Only other payers are validated, and only once the view model reports
                    // initialized. The check runs on the view's lifecycle scope, so it stops if
                    // the view goes away during the wait.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // short wait before validating the entered amount
                        delay(200)

                        // An Allowed result shows nothing here; see showAmountError.
                        showAmountError(viewModel.checkLimitFor(newAmount))
                    }
                }
            },
            validateAmount = viewModel::checkLimitFor,
            onMaximumNumberOfPayersReached = {
                showThrowableError(
                    getString(R.string.p2p_request_split_max_payers)
                )
            }
        )
    }

    private fun updateSwipeText(amount: BigDecimal) {
        // Throws if splitEnabled has no value yet.
        val splitEnabled = viewModel.splitEnabled.value!!
        if (splitEnabled) {
            // In split mode the formatted amount is substituted into the swipe text; otherwise a
            // fixed request text is used.
            val formattedAmount = DateAmountFormatter.formatAmountWithCurrency(amount)
            slider.setSliderText(
                String.format(getString(R.string.p2p_split_swipe_text), formattedAmount)
            )
        } else {
            slider.setSliderText(getString(R.string.p2p_request_swipe_text))
        }
    }

    private fun updateTitle(split: Boolean) {
        if (split) {
            setTitleText(getString(R.string.p2p_split_confirm_title))
        } else {
            setTitleText(getString(R.string.request_money_title))
        }
    }

    private fun openContactPicker() {
        // Passes the current selection so the picker can start from it; the value must be
        // non-null. Request code 1225 is the one onActivityResult checks for the returned list.
        startActivityForResult(
            ContactPickerActivity.createIntent(
                requireContext(),
                ContactPickerConfiguration.Request,
                viewModel.selectedRecipients.value!!
            ),
            1225
        )
    }

    @Suppress("LongMethod", "MaxLineLength")
    private fun showServiceError(serviceError: ServiceError,
                                 userMessage: String? = null) {
        // Errors attach to the parent fragment's view, not this fragment's, and the strings come
        // from that view's context.
        val container = requireParentFragment().requireView()
        val message = with(container.context) {
            // For most types a non-empty userMessage wins and an empty or null one falls back to
            // the type's default string.
            val errorMessage = when (serviceError.errorType) {
                ServiceError.ErrorType.AccessTokenExpired,
                ServiceError.ErrorType.Backend,
                ServiceError.ErrorType.NotFound,
                ServiceError.ErrorType.HighRiskActionAuthorization ->
                    userMessage?.takeUnless { it.isNullOrEmpty() }
                        ?: getString(R.string.error_generic_error)
                // TooManyRequests always uses its own text and ignores userMessage.
                ServiceError.ErrorType.TooManyRequests ->
                    getString(R.string.error_too_many_requests)
                ServiceError.ErrorType.Timeout ->
                    userMessage?.takeUnless { it.isNullOrEmpty() }
                        ?: getString(R.string.error_network_timeout_connection)
                ServiceError.ErrorType.Io ->
                    userMessage?.takeUnless { it.isNullOrEmpty() }
                        ?: getString(R.string.error_communication_timed_out)
                ServiceError.ErrorType.Connection ->
                    userMessage?.takeUnless { it.isNullOrEmpty() }
                        ?: getString(R.string.error_no_internet_connection_message)
                ServiceError.ErrorType.Unknown ->
                    userMessage?.takeUnless { it.isNullOrEmpty() }
                        ?: getString(R.string.error_generic_error)
            }.exhaustive

            // A non-empty errorId is appended in parentheses: a Timeout with no userMessage and
            // errorId "E1" becomes the timeout text followed by " (E1)".
            if (!serviceError.errorId.isNullOrEmpty()) {
                "$errorMessage (${serviceError.errorId})"
            } else {
                errorMessage
            }
        }

        // Frame 0 of a freshly built exception points to where it was created, so the details
        // record this call site, not where the service error arose.
        val stackTraceLine = NotifyException().stackTrace[0].run {
            "at $className.$methodName($fileName:$lineNumber)"
        }

        // The notification carries the message, that frame and the original ServiceError, and is
        // only displayed once confirm() is called.
        userNotifier.makeErrorDetails(
            container,
            ErrorDetails(message, stackTraceLine, serviceError),
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }

    /**
     * Both arguments are optional; a null message with a throwable leaves the text to
     * NotifyFactory's makeError.
     */
    private fun showThrowableError(message: String? = null,
                                   throwable: Throwable? = null) {
        userNotifier.makeError(
            requireParentFragment().requireView(),
            throwable, NotifyException(), message,
            NotifyLength.Short,
            NotifyType.Error
        ).confirm()
    }

    private fun setupReceiptActions(receipt: RequestReceipt) {
        // The contact-related main menu is only offered when the request had exactly one payer,
        // using that payer's name and alias; receipt and share menus are always added.
        if (receipt.payers.size == 1) {
            val payer = receipt.payers.first()
            actionHelper.createMainMenu(
                fragment = this,
                tracker = tracker,
                userNotifier = userNotifier,
                contactHelper = contactHelper,
                permissionsHelper = permissionsHelper,
                productType = NavigationDestination.P2p,
                paymentType = TransactionType.Request,
                name = payer.userName,
                alias = payer.alias
            )
        }
        actionHelper.createReceiptMenu(
            fragment = this,
            tracker = tracker,
            productType = NavigationDestination.P2p,
            paymentType = TransactionType.Request,
            receiptView = receiptView,
            receiptDetailsControl = receiptView
        )
        actionHelper.createShareMenu(
            fragment = this,
            userNotifier = userNotifier,
            tracker = tracker,
            productType = NavigationDestination.P2p,
            paymentType = TransactionType.Request,
            noticeTextId = R.string.request_receipt_help_url
        )

        // Rebuilds the host's options menu so the menus created above become visible.
        activity?.invalidateOptionsMenu()
        setHasOptionsMenu(true)
    }

    override fun onBackPressed(): Boolean {
        // Detaches the focused field's listener first, so losing focus while leaving does not
        // trigger the amount-focus callback with its tracking and delayed limit check.
        requireView().findFocus()?.onFocusChangeListener = null
        viewModel.resetAmounts()
        return super.onBackPressed()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Recipients
        if (requestCode == 1225 &&
            data != null && data.hasExtra("RESULT_MODEL_KEY")) {
            // The extra is cast unchecked to a recipient list and replaces the current selection.
            val resultModel = data.getSerializableExtra("RESULT_MODEL_KEY")
            viewModel.setRecipients(resultModel as ArrayList<Recipient>)
        }

        // Every result is also passed to the limit prompts and the message component, whatever its
        // request code.
        with(RaiseLimitPrompts) { handleActivityResult(requestCode, resultCode) }

        messageComponentHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        // Scroll listeners and the player are released before the base class tears the view down.
        recipientList.clearOnScrollListeners()
        mediaPlayer?.releasePlayer()
        super.onDestroyView()
    }

    override fun onPause() {
        // Hides the keyboard whenever the screen loses the foreground.
        KeyboardUtils.hideKeyboardForView(requireView())
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permission results go to the message component before the base handling.
        messageComponentHelper.onRequestPermissionsResult(requestCode, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun initViewModel(viewModel: RequestConfirmViewModel) {
        super.initViewModel(viewModel)

        viewModel.splitAmount.observe(viewLifecycleOwner) { amount ->
            updateSwipeText(amount)
        }

        viewModel.splitEnabled.observe(viewLifecycleOwner) { split ->
            updateTitle(split)
        }

        // Relies on setupRecipientList having installed a RecipientAdapter.
        viewModel.selectedRecipients.observe(viewLifecycleOwner) {
            (recipientList.adapter as RecipientAdapter).updateRecipients(it)
        }

        // Each new set of profile ids re-runs the message setup, keeping the current message text
        // or an empty one.
        viewModel.profilePictures.observe(viewLifecycleOwner) {
            messageComponentHelper.setUp(
                imageAttachingEnabled = true,
                profileIds = it,
                message = viewModel.messageText.value ?: ""
            )
        }

        viewModel.receipt.observe(viewLifecycleOwner) {
            onCreateRequestSuccess(it)
        }

        // Navigates back first, then shows the error on the parent's view; prepareError below
        // follows the same order.
        viewModel.validationErrorEvent.observe(viewLifecycleOwner) {
            onBackPressed()
            showValidationError(it)
        }

        viewModel.recipientsChangedEvent.observe(viewLifecycleOwner) {
            showThrowableError(getString(R.string.p2p_request_no_payers))
        }

        // The slider is reset so it no longer shows the swipe as completed before the error
        // appears; confirmError does the same.
        viewModel.limitExceededEvent.observe(viewLifecycleOwner) { it ->
            slider.resetProgressAnimated()
            showAmountError(it)
        }

        viewModel.prepareError.observe(viewLifecycleOwner) {
            onBackPressed()
            showPrepareError(it)
        }

        viewModel.confirmError.observe(viewLifecycleOwner) {
            slider.resetProgressAnimated()
            showConfirmError(it)
        }

        // On reset, focus is cleared and the keyboard hidden so no field keeps editing a cleared
        // value.
        viewModel.resetEvent.observe(viewLifecycleOwner) {
            requireView().clearFocus()
            KeyboardUtils.hideKeyboardForView(requireView())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list and its adapter must exist before the recipients observer fires.
        setupRecipientList()

        // Playback is enabled only when the app's sound preference is on.
        mediaPlayer = createMediaPlayer(requireContext(),
            R.raw.request_receipt, enabled = AppPreferences.getInstance().isSoundEnabled)
        // This is the first access to the lazy receiptView, which creates it.
        receiptPrinter.addToReceipt(receiptView)

        setupMessageComponent()
        // The swipe slider is hidden from accessibility services.
        slider.hideLayoutFromAccessibility()
    }
}
