/*
 * Runs the confirm step of a box payout to a user and then turns the same screen into a receipt.
 * The view model owns the payment state; the observers set up in initViewModel drive the UI from
 * it. Loading toggles the slider, confirmData configures message attachments, errorEvent routes
 * failures, and receiptData switches to the receipt view with sound, share action and printing.
 * Setup order matters: onCreateView inflates the receipt binding, then onViewCreated attaches that
 * binding's root to the receipt printer and builds messageComponentHelper. Leaving the screen by
 * back or navigateUp first reports a rejection to the view model.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser

import dk.lorbelio.p2p.helper.showLimitReachedDialog
import dk.lorbelio.p2p.helper.launchLimitsFlow
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.galbeto.design.component.message.MessageComponent
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.MobilePayUserPayoutBinding
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.PayOutMobilePayUserReceiptView
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserReceiptData
import dk.lorbelio.p2p.feature.component.message.MessageComponentHelper
import dk.lorbelio.p2p.feature.component.message.MessageResultHandler
import dk.lorbelio.p2p.feature.component.message.repository.MessageImageRepository
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotificationHandle
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.service.box.BoxFailure
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer

class BoxPayOutMobilePayUserConfirmFragment :
    InjectableBindingFragment<MobilePayUserPayoutBinding, BoxPayOutMobilePayUserConfirmViewModel>() {
    override val layoutId = R.layout.fragment_box_pay_out_mobile_pay_user_confirm

    /**
     * Must be assigned before onViewCreated, where setUpMessageComponent hands it to the helper
     * along with the permission, picker and notifier fields below.
     */
    lateinit var messageRepository: MessageImageRepository

    lateinit var permissionsHelper: PermissionHelper

    lateinit var imagePickerHelper: MessageResultHandler

    lateinit var userNotifier: NotifyFactory

    /**
     * Must be assigned before onCreateView, which inflates its binding; its root view later goes
     * into the receipt printer and is also what gets shared.
     */
    lateinit var receiptControl: PayOutMobilePayUserReceiptView

    /**
     * Created in onViewCreated and released and nulled in onDestroyView, so each view instance
     * gets its own player.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var isViewCreated = false

    /**
     * The share item, captured when the options menu is created; it stays null until then, hence
     * the safe call in showReceipt.
     */
    private var menuItem: MenuItem? = null

    /**
     * Built in onViewCreated; touching it earlier, for example from an activity or permission
     * result, throws UninitializedPropertyAccessException.
     */
    private lateinit var messageComponentHelper: MessageComponentHelper

    private var isConfirmDataReady = false

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. Success retries the confirmation, and cancel clears loading
     * so the slider becomes usable again.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) { result ->
        when (result) {
            is ReauthorizationResult.Success -> viewModel.onPaymentConfirmed()
            is ReauthorizationResult.Cancelled -> viewModel.hideLoading()
        }.exhaustive
    }

    /**
     * Maps each failure to exactly one reaction: a limit dialog, an error notification, or
     * reauthorization. The trailing exhaustive uses the when as an expression, so every BoxFailure
     * subtype needs a branch.
     */
    private fun handleError(error: BoxFailure) {
        when (error) {
            is BoxFailure.SendersDailyLimitsExceeded,
            is BoxFailure.SendersYearlyLimitWouldBeExceeded -> {
                // Both sender-side limit failures share the same dialog and show no notification.
                showLimitReachedDialog(this@BoxPayOutMobilePayUserConfirmFragment)
            }
            is BoxFailure.UnknownError -> {
                // The swipe-specific text is used only when the error type allows a custom
                // message; TooManyRequests always shows its own string.
                userNotifier.makeErrorServiceError(
                    rootView = requireView(),
                    serviceError = error.serviceError,
                    message = getString(R.string.occasions_error_on_swipe)
                ).confirm()
            }
            is BoxFailure.GenericError -> {
                // This failure carries a throwable rather than a ServiceError, so it goes through
                // the plain makeError path.
                userNotifier.makeError(requireView(), error.throwable, NotifyException()).confirm()
            }
            is BoxFailure.ApiError -> {
                // No message is passed, so the text falls back to the default string for the
                // service error type.
                userNotifier.makeErrorServiceError(
                    rootView = requireView(),
                    serviceError = error.serviceError
                ).confirm()
            }
            is BoxFailure.PaymentStillProcessing -> {
                userNotifier.makeErrorServiceError(
                    rootView = requireView(),
                    serviceError = error.serviceError,
                    message = getString(R.string.occasions_error_intrepid_payment_started)
                ).confirm()
            }
            is BoxFailure.ReceiverAccountIsBlocked -> {
                userNotifier.makeErrorServiceError(
                    rootView = requireView(),
                    serviceError = error.serviceError,
                    message = getString(R.string.occasions_error_receiver_is_blocked)
                ).confirm()
            }
            is BoxFailure.ReceiverAccountDoesNotExist -> {
                userNotifier.makeErrorServiceError(
                    rootView = requireView(),
                    serviceError = error.serviceError,
                    message = getString(R.string.occasions_error_target_account_does_not_exist)
                ).confirm()
            }
            is BoxFailure.ReceiverHasNoAccount -> {
                userNotifier.makeErrorServiceError(
                    rootView = requireView(),
                    serviceError = error.serviceError,
                    message = getString(R.string.occasions_error_receiver_has_no_account)
                ).confirm()
            }
            is BoxFailure.ReservationTimedOut -> {
                userNotifier.makeErrorServiceError(
                    rootView = requireView(),
                    serviceError = error.serviceError,
                    message = getString(R.string.occasions_error_payment_timed_out)
                ).confirm()
            }
            is BoxFailure.ReceiversYearlyLimitWouldBeExceeded -> {
                userNotifier.makeErrorServiceError(
                    rootView = requireView(),
                    serviceError = error.serviceError,
                    message = getString(R.string.occasions_error_receivers_yearly_limit_exceeded)
                ).confirm()
            }
            is BoxFailure.HighRiskActionAuthorizationError ->
                reauthorizationLauncher.launchWithoutArgs()
        }.exhaustive
    }

    // User facing message for the error type (the given message where the type allows one), with
    // the error id appended when there is one. Inlined so that the error location points at the
    // calling handler.
    @Suppress("NOTHING_TO_INLINE")
    private inline fun NotifyFactory.makeErrorServiceError(
        rootView: View,
        serviceError: ServiceError,
        message: String? = null
    ): NotificationHandle {
        val context = rootView.context
        val errorId = serviceError.errorId
        // Example: errorType Timeout with message "" gives null from takeUnless, so the
        // network-timeout string is used; with message "Retry" that text is kept.
        val userMessage = when (serviceError.errorType) {
            ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
            ServiceError.ErrorType.Timeout -> message.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.error_network_timeout_connection)
            ServiceError.ErrorType.Io -> message.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.error_communication_timed_out)
            ServiceError.ErrorType.Connection -> message.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.error_no_internet_connection_message)
            ServiceError.ErrorType.AccessTokenExpired,
            ServiceError.ErrorType.Backend,
            ServiceError.ErrorType.NotFound,
            ServiceError.ErrorType.HighRiskActionAuthorization,
            ServiceError.ErrorType.Unknown -> message.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.error_generic_error)
        }.exhaustive
        // Example: userMessage "Failed" and errorId "E1" give "Failed (E1)"; a null or empty id
        // leaves the text unchanged.
        val text = if (errorId.isNullOrEmpty()) userMessage else "$userMessage ($errorId)"
        // Frame 0 is where this exception was constructed, which after inlining is inside the
        // caller.
        val element = NotifyException().stackTrace[0]
        val location = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
        // Returned unshown; every caller in this file calls confirm() on the handle.
        return makeErrorDetails(rootView, ErrorDetails(text, location, serviceError), NotifyLength.Short, NotifyType.Error)
    }

    /**
     * Switches the screen to receipt mode: the title changes, the share item appears, and a sound
     * may play. The receipt is filled before printing is requested so that the printer has the
     * transaction.
     */
    private fun showReceipt(receiptData: PayOutMobilePayUserReceiptData) {
        setTitleText(getString(R.string.receipt_title))

        menuItem?.isVisible = true
        playReceiptSoundIfEnabled()

        receiptControl.setTransaction(receiptData)

        view?.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)!!.requestPrint()
    }

    private fun playReceiptSoundIfEnabled() {
        // The preference is read on every call, so a change takes effect on the next receipt.
        if (AppPreferences.getInstance().isSoundEnabled) {
            MediaPlayerUtils.playIfRinging(mediaPlayer, activity)
        }
    }

    /**
     * Wires the message component to the view model: edits go to viewModel.message, the note
     * callback sets viewModel.note, and the clear callback resets it to "".
     */
    private fun setUpMessageComponent() {
        val messageComponent: MessageComponent = view?.findViewById<MessageComponent>(ViewIds.cMessage)!!

        messageComponentHelper = MessageComponentHelper(
            this,
            messageComponent,
            { viewModel.message.value = it },
            imagePickerHelper,
            messageRepository,
            permissionsHelper,
            userNotifier,
            { viewModel.note.value = it },
            { viewModel.note.value = "" }
        )
    }

    /**
     * Only an explicit true disables the slider; null or false leave it enabled.
     */
    private fun isSliderEnabled() = viewModel.loading.value != true

    /**
     * The rejection is reported before leaving, so the view model learns of it whichever path
     * closes the screen.
     */
    fun rejectAndNavigateBack() {
        viewModel.onPaymentRejected()
        findNavController().navigateUp()
    }

    override fun onBackPressed(): Boolean {
        rejectAndNavigateBack()
        // Returning true marks the back press as handled here.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // When restoring state after returning to the app, navigate back
            findNavController().navigateUp()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded to both the message helper and the limits flow, so each can act on its own
        // request codes.
        messageComponentHelper.onActivityResult(requestCode, resultCode, data)
        requireActivity().launchLimitsFlow(requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_box, menu)
        menuItem = menu.findItem(R.id.action_share)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The receipt binding is inflated before super so that receiptControl's root view exists when
        // onViewCreated adds it to the receipt printer.
        receiptControl.inflateBinding(inflater, container)
        // Without this call, onCreateOptionsMenu is never invoked and menuItem stays null.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        MediaPlayerUtils.stopAndRelease(mediaPlayer)
        mediaPlayer = null
    }

    override fun initViewModel(viewModel: BoxPayOutMobilePayUserConfirmViewModel) {
        super.initViewModel(viewModel)

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and the slider
        // lookups never see a stale view.
        viewModel.loading.observe(viewLifecycleOwner, {
            view?.findViewById<Slider>(ViewIds.slider)?.apply {
                isEnabled = isSliderEnabled()
            }
        })

        viewModel.receiptData.observe(viewLifecycleOwner, { receiptData ->
            receiptData?.let {
                showReceipt(it)
            }
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, { error ->
            handleError(error)
        })

        viewModel.paymentConfirmed.observe(viewLifecycleOwner, {
            // When a confirmation is reported, the slider animates back to its start position.
            it?.let {
                view?.findViewById<Slider>(ViewIds.slider)?.apply {
                    resetProgressAnimated()
                }
            }
        })

        viewModel.confirmData.observe(viewLifecycleOwner, { confirmData ->
            confirmData?.let {
                isConfirmDataReady = true
                messageComponentHelper.setUp(
                    imageAttachingEnabled = true,
                    profileIds = listOf(it.receiverMobilePayUserProfileId)
                )
            }
        })

        receiptControl.bindViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                // Shares the receipt view; the item only becomes visible once a receipt has been
                // shown.
                ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
                true
            }
            else -> false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The permission result goes to the message helper, which may have requested it for image
        // attaching.
        messageComponentHelper.onRequestPermissionsResult(requestCode, grantResults)
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleText(getString(R.string.send_money_title))
        isViewCreated = true

        // Prepares the receipt sound ahead of time, so showReceipt only has to start playback.
        mediaPlayer = MediaPlayerUtils.createPlayer(activity, R.raw.sent_receipt)

        // Relies on onCreateView having inflated the receipt binding; otherwise the root view
        // would not exist yet.
        this.view?.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)!!.addToReceipt(receiptControl.getRootView())

        // Runs last because the helper looks up the message component in the now-created view.
        setUpMessageComponent()
    }
}
