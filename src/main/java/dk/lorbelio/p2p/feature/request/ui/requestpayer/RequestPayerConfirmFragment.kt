/*
 * Drives the screen where a user confirms paying an incoming money request: it shows who is
 * asking, lets them pick a payment source and pay with a slider, and prints a receipt with a sound
 * when payment succeeds. The view model publishes LiveData streams (payment data, receipt, errors,
 * reject and confirm events), and initViewModel routes each one to a render or error method here.
 * The options menu goes through two states: while pending it carries a decline menu wired to
 * rejectRequest, and once a receipt arrives showCompletion clears the decline callbacks and
 * installs the main, receipt and share menus. Errors end up in showError, which picks a message by
 * error type and shows it through the notifier on the parent fragment's view.
 */
package dk.lorbelio.p2p.feature.request.ui.requestpayer

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.action.NavigationDestination
import app.action.TransactionType
import util.exhaustive
import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseMvvmFragment
import dk.lorbelio.p2p.databinding.ReceiptPrinterBinding
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.receipt.P2pReceiptView
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentData
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentError
import dk.lorbelio.p2p.feature.request.repository.model.mapTransactionDetailsToReceiptDetails
import dk.lorbelio.p2p.feature.util.extensions.createReceiptPlayer
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.prepare
import dk.lorbelio.p2p.feature.util.extensions.releasePlayer
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedReason
import dk.lorbelio.p2p.feature.wallet.showCannotBeUsedDialog
import dk.lorbelio.p2p.helper.ContactsLoader
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.helper.imageloader.DisplayImageOptions
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.helper.launchLimitsFlow
import dk.lorbelio.p2p.helper.showLimitReachedDialog
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.TextDialogFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_request_payer_confirm.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mvi.TrackingManager

/**
 * Binds the request-payment confirmation UI to RequestPayerConfirmViewModel and owns the media
 * player, the receipt view and the payment source picker child fragment.
 */
class RequestPayerConfirmFragment : BaseMvvmFragment<ReceiptPrinterBinding, RequestPayerConfirmViewModel>() {

    @Inject internal lateinit var permissionsHelper: PermissionHelper
    @Inject internal lateinit var aliasImageLoader: ImageLoader
    @Inject internal lateinit var tracker: TrackingManager
    @Inject internal lateinit var contactHelper: ContactsLoader

    /**
     * Created in onCreate and released and nulled in onDestroy, so calls made through ?. after
     * destruction do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Assigned in setupPaymentSourcePicker during onViewCreated, and later used by
     * onActivityResult to refresh the source list.
     */
    private lateinit var paymentSourcePickerButton: SelectPaymentSourceButtonFragment
    @Inject internal lateinit var userNotifier: NotifyFactory
    @Inject internal lateinit var features: FeatureFlags

    /**
     * Created on first access, which is in onViewCreated, so requireContext() is only called once
     * the fragment is attached; the same instance is printed and handed to the receipt menu.
     */
    private val receiptView by lazy { P2pReceiptView(requireContext(), null) }
    /**
     * Evaluated on every read from the feature flag: enabled allows all payment sources, disabled
     * limits the picker to cards with accounts shown disabled.
     */
    private val paymentSourceType: PaymentSourceFilter
        get() {
            return if (features.isSendingAccountsForPrivatePaymentsEnabled()) {
                PaymentSourceFilter.PAYMENT_SOURCES
            } else {
                PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS
            }
        }

    override val layoutId = R.layout.fragment_request_payer_confirm

    /**
     * Registered while the fragment is being constructed, since activity result launchers must be
     * registered before the fragment starts. Success retries the payment; Cancelled only clears
     * the loading flag so the user can try again.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) {
        when (it) {
            is ReauthorizationResult.Success -> viewModel.makePayment()
            is ReauthorizationResult.Cancelled -> viewModel.loading.value = false
        }.exhaustive
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The player is created up front so it can be prepared right when a receipt arrives.
        mediaPlayer = createReceiptPlayer(requireContext())
    }

    override fun onDestroy() {
        mediaPlayer?.releasePlayer()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the receipt view to the printer widget before any receipt is bound, so
        // requestPrint later has content to animate.
        receiptPrinter.addToReceipt(receiptView)

        setupPaymentSourcePicker()

        bRequestMessage.setOnClickListener {
            showMessageDialog()
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed and
     * are delivered again to a recreated view.
     */
    override fun initViewModel(viewModel: RequestPayerConfirmViewModel) {
        super.initViewModel(viewModel)

        // Each emission refreshes the avatar and rebuilds the decline menu with the latest
        // requester name and amount.
        viewModel.paymentData.observe(viewLifecycleOwner) { paymentData ->
            bindRequesterAvatar(paymentData)
            showRejectDialog(paymentData)
        }

        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            activity?.onBackPressed()
        }

        // Uses the first payer for name, alias and picture, so the receipt must hold at least one
        // payer or first() throws.
        viewModel.receipt.observe(viewLifecycleOwner) { receiptDetails ->
            receiptView.showP2pReceipt(
                P2pReceiptType.Sender,
                receiptDetails.amount,
                receiptDetails.payers.first().userName,
                receiptDetails.payers.first().alias,
                receiptDetails.payers.first().profilePictureId,
                receiptDetails.date,
                receiptDetails.imageId,
                receiptDetails.message,
                receiptDetails.mapTransactionDetailsToReceiptDetails()
            )
            // Runs in the view's lifecycle scope, so the delayed sound and print are cancelled if
            // the view is destroyed during the pause.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(150) // short pause before the sound and the receipt print start
                mediaPlayer?.prepare(requireContext())
                receiptPrinter.requestPrint()
            }
            // Runs right away, without waiting for the delayed print, switching the menu from
            // decline to completion actions.
            showCompletion(
                receiptDetails.payers.first().userName,
                receiptDetails.payers.first().alias
            )
        }

        viewModel.confirmEvent.observe(viewLifecycleOwner) {
            showActionResult(it)
        }

        // This event only navigates back; its payload is not used.
        viewModel.paymentDataEvent.observe(viewLifecycleOwner) {
            requireActivity().onBackPressed()
        }

        viewModel.paymentError.observe(viewLifecycleOwner) {
            showPaymentError(it)
        }

        viewModel.rejectEvent.observe(viewLifecycleOwner) {
            showRequestError(it)
        }
    }

    @Suppress("ComplexMethod")
    private fun showPaymentError(error: RequestPaymentError) {
        // The slider is reset before any branch, so the user can slide again whatever the outcome,
        // including after reauthorization.
        slider.resetProgressAnimated()
        // Request-state errors get their own message text, limit errors open a dialog, and
        // HighRiskAction starts reauthorization whose Success result calls makePayment again.
        when (error) {
            is RequestPaymentError.PaymentRequestInitiated -> showError(
                error.serviceError,
                getString(R.string.p2p_11100)
            )
            is RequestPaymentError.PaymentRequestCompleted -> showError(
                error.serviceError,
                getString(R.string.p2p_11101)
            )
            is RequestPaymentError.PaymentRequestCanceled -> showError(
                error.serviceError,
                getString(R.string.p2p_11102)
            )
            is RequestPaymentError.PaymentRequestRejected -> showError(
                error.serviceError,
                getString(R.string.p2p_11103)
            )
            is RequestPaymentError.SenderDailyLimitsReached,
            is RequestPaymentError.SenderYearlyLimitsReached,
            is RequestPaymentError.PaymentAmountLimitExceeded ->
                showLimitReachedDialog(this)
            is RequestPaymentError.HighRiskAction ->
                reauthorizationLauncher.launchWithoutArgs()
            is RequestPaymentError.ReceiverLimitsReached ->
                showError(error.serviceError, getString(R.string.pay_10083))
            is RequestPaymentError.Unknown ->
                showError(error.serviceError)
            is RequestPaymentError.PaymentCardBlockedOrInsufficientFunds ->
                showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.InsufficientFundsOrBlocked)
            is RequestPaymentError.ReceiverDoesNotHaveAnAccount ->
                showError(error.serviceError, getString(R.string.p2p_error_wrong_receiver_setup))
        }.exhaustive
    }

    /**
     * A request that cannot be rejected gets a specific text, while any other reject failure falls
     * back to the type-based default in showError.
     */
    private fun showRequestError(event: RequestPayerConfirmViewModel.RejectEvent) {
        when (event) {
            is RequestPayerConfirmViewModel.RejectEvent.RequestCannotBeRejected ->
                showError(event.serviceError, getString(R.string.p2p_11102))
            is RequestPayerConfirmViewModel.RejectEvent.RequestRejectFailure ->
                showError(event.serviceError)
        }.exhaustive
    }

    private fun setupPaymentSourcePicker() {
        // Selecting a source writes it to the view model and updates the slider; dismissing the
        // picker checks the current value and may show an error bar on the parent fragment's view.
        paymentSourcePickerButton = SelectPaymentSourceButtonFragment.newInstance(
            supportedPaymentSources = paymentSourceType,
            onPaymentSourceSelected = {
                viewModel.paymentSource.value = it
                updateSliderState(it, slider)
            },
            onPaymentSourcePickerDismissListener = {
                showPaymentErrorBar(
                    viewModel.paymentSource.value,
                    slider,
                    requireParentFragment().requireView(),
                    userNotifier
                )
            },
            onPaymentSourcePickerErrorListener = {
                userNotifier.makeError(requireParentFragment().requireView(), it, NotifyException()).confirm()
            }
        )
        // Hosted in the wPaymentSource container through the child fragment manager with
        // addToBackStack = false.
        childFragmentManager.replaceFragment(
            R.id.wPaymentSource,
            paymentSourcePickerButton,
            SelectPaymentSourceButtonFragment.getFragmentTag(),
            addToBackStack = false
        )
    }

    private fun bindRequesterAvatar(data: RequestPaymentData) {
        // A generated avatar from the alias with country prefix and the requester's name, passed
        // into both DisplayImageOptions slots while the profile picture loads.
        val tempImageDrawable =
            aliasImageLoader.createAvatarDrawable(
                requireContext(),
                data.alias.withCountryPrefix,
                data.requesterUserName
            )
        aliasImageLoader.displayProfileAvatar(
            data.requesterProfilePictureId,
            avatarSmall,
            DisplayImageOptions(
                tempImageDrawable,
                tempImageDrawable
            )
        )
    }

    private fun showMessageDialog() {
        // The dialog only opens when the payment data has an imageId; a missing message becomes an
        // empty string.
        viewModel.paymentData.value?.imageId?.let { imageId ->
            TextDialogFragment.Builder()
                .setSecondaryText(imageId)
                .setText(viewModel.paymentData.value?.message.orEmpty())
                .build()
                .show(parentFragmentManager, null)
        }
    }

    private fun showRejectDialog(data: RequestPaymentData) {
        // Registers the decline menu whose action calls viewModel.rejectRequest(); the result
        // comes back through rejectEvent.
        actionHelper.createDeclineMenu(
            this,
            tracker,
            NavigationDestination.P2p,
            TransactionType.ConfirmRequest,
            { viewModel.rejectRequest() },
            R.string.reject_title,
            data.requesterUserName,
            data.amount
        )
        // Invalidating the options menu makes the activity rebuild it with the decline entry just
        // registered.
        activity?.invalidateOptionsMenu()
        setMenuVisibility(true)
    }

    @Suppress("UnsafeCast")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        activity?.let {
            // Every activity result goes to the limits flow first, whatever the request code.
            it.launchLimitsFlow(requestCode, resultCode)
        }

        // Only a successful result for ADD_PAYMENT_SOURCE_CODE triggers a refresh, so other
        // request codes and cancelled results leave the picker as it is.
        if (ADD_PAYMENT_SOURCE_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            // The payment source was added and we can now get the fully updated list
            paymentSourcePickerButton.refreshPaymentSources()
        }
    }

    private fun showActionResult(event: RequestPayerConfirmViewModel.ConfirmEvent) {
        when (event) {
            // Confirmed and Cancelled are shown directly by the notifier, while Service errors go
            // through showError for type-based text; the `as View` cast needs the parent fragment
            // to have a view.
            RequestPayerConfirmViewModel.ConfirmEvent.Confirmed -> userNotifier.makeErrorWithCode(
                requireParentFragment().view as View,
                null,
                NotifyException(),
                messageResId = R.string.contact_already_exists_in_contact_list
            ).confirm()
            is RequestPayerConfirmViewModel.ConfirmEvent.Service -> showError(event.error)
            RequestPayerConfirmViewModel.ConfirmEvent.Cancelled ->
                userNotifier.makeError(requireParentFragment().view as View, null, NotifyException()).confirm()
        }.exhaustive
    }

    /**
     * Turns the menu into the completed state: clearing the decline callbacks first keeps a reject
     * action from firing on a paid request.
     */
    private fun showCompletion(name: String, alias: String) {
        actionHelper.clearDeclineCallbacks()
        actionHelper.createMainMenu(
            this, tracker, userNotifier, contactHelper, permissionsHelper, NavigationDestination.P2p,
            TransactionType.ConfirmRequest, name, alias
        )
        actionHelper.createReceiptMenu(
            this, tracker, NavigationDestination.P2p, TransactionType.ConfirmRequest, receiptView, receiptView
        )
        actionHelper.createShareMenu(this, userNotifier, tracker, NavigationDestination.P2p, TransactionType.ConfirmRequest, R.string.request_receipt_help_url)
        activity?.invalidateOptionsMenu()
        setMenuVisibility(true)
    }

    /**
     * Builds the user-facing text, appends the error id and a stack location, and shows it as a
     * short error notification on the parent fragment's view.
     */
    private fun showError(error: ServiceError, userMessage: String? = null) {
        val view = requireParentFragment().view as View

        view.context.run {
            val errorId = error.errorId
            // A non-empty userMessage wins for every type except TooManyRequests, which always
            // uses its own text; for example Timeout with a null userMessage gives
            // error_network_timeout_connection.
            val message = when (error.errorType) {
                ServiceError.ErrorType.TooManyRequests ->
                    getString(R.string.error_too_many_requests)
                ServiceError.ErrorType.Timeout -> userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: getString(R.string.error_network_timeout_connection)
                ServiceError.ErrorType.Io -> userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: getString(R.string.error_communication_timed_out)
                ServiceError.ErrorType.Connection -> userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: getString(R.string.error_no_internet_connection_message)
                ServiceError.ErrorType.AccessTokenExpired,
                ServiceError.ErrorType.Backend,
                ServiceError.ErrorType.NotFound,
                ServiceError.ErrorType.HighRiskActionAuthorization -> userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: getString(R.string.error_generic_error)
                ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: getString(R.string.error_generic_error)
            }.exhaustive
            // For example message "Payment failed" with errorId "X1" becomes "Payment failed
            // (X1)"; a null or empty id leaves the message unchanged.
            val messageWithId = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"

            // caller of this method, taken from a fresh exception's stack trace
            val caller = NotifyException().stackTrace[0]
            // Formatted like a stack trace line, "at Class.method(File.kt:N)", from the top frame
            // of that exception, and carried in ErrorDetails with the message and the original
            // error.
            val callerInformation =
                "at ${caller.className}.${caller.methodName}(${caller.fileName}:${caller.lineNumber})"

            userNotifier.makeErrorDetails(
                container = view,
                errorDetails =
                ErrorDetails(messageWithId, callerInformation, error),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
        }
    }

    companion object {
        /**
         * Request code compared in onActivityResult to detect a result from the add-payment-source
         * flow.
         */
        private const val ADD_PAYMENT_SOURCE_CODE = 43750
    }
}
