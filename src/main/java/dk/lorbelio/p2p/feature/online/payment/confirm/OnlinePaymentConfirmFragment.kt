/*
 * Runs the screen where a user confirms or rejects an online payment request. It shows the
 * merchant logo, a payment-source picker and a receipt, then reacts to events from
 * OnlinePaymentConfirmViewModel. Those events lead to a 3-D Secure navigation, a printed receipt
 * with sound, a checkmark that reports success to closeHandler, error bars built from ServiceError
 * types, or dialogs. Dialog results return through onActivityResult request codes. When
 * finishedEvent fires, a reauthorization activity decides whether the payment is accepted. The
 * options menu and the back button both follow the view model's mediator and loading state.
 */
package dk.lorbelio.p2p.feature.online.payment.confirm

import tracking.OnlinePaymentTracker
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult
import com.makeramen.roundedimageview.RoundedImageView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.OnlinePaymentConfirmBinding
import dk.lorbelio.p2p.feature.base.customview.LoaderWithCheckmarkView
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentOrigin
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.pickerModeFor
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import dk.lorbelio.p2p.feature.online.payment.receipt.SuccessReceiptView
import dk.lorbelio.p2p.feature.online.payment.showClosePromptDialog
import dk.lorbelio.p2p.feature.online.payment.showInProgressDialog
import dk.lorbelio.p2p.feature.online.payment.showRequestExpiredDialog
import dk.lorbelio.p2p.feature.online.payment.threedsecure.OnlineThreeDSecureFragmentArgs
import dk.lorbelio.p2p.feature.util.extensions.createReceiptPlayer
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.prepare
import dk.lorbelio.p2p.feature.util.extensions.releasePlayer
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import app.features.FeatureFlags
import javax.inject.Inject
import timber.log.Timber
import util.exhaustive

/**
 * The fragment reads its view model from InjectableBindingFragment. The injected lateinit fields
 * must already be set when onCreate runs, because onCreate calls the tracker straight away.
 */
class OnlinePaymentConfirmFragment : InjectableBindingFragment<OnlinePaymentConfirmBinding, OnlinePaymentConfirmViewModel>() {

    companion object {}

    /**
     * Layout resource id exposed to the base binding fragment.
     */
    override val layoutId: Int = R.layout.fragment_online_payment_confirm

    /**
     * Passed to pickerModeFor to choose which payment sources the picker offers.
     */
    @Inject
    lateinit var features: FeatureFlags

    /**
     * Receipt view used throughout the screen. Its binding is inflated in onCreateView and its
     * root is added to the ReceiptPrinter in onViewCreated. It is filled from receiptResult and
     * used as the source when sharing from the menu.
     */
    @Inject
    lateinit var receiptControl: SuccessReceiptView

    /**
     * Records the screen view in onCreate and the merchant logo's load success or failure.
     */
    @Inject
    lateinit var onlineTrackerHelper: OnlinePaymentTracker

    /**
     * Both menu items are assigned only in onCreateOptionsMenu. The show and hide helpers read
     * them, so those helpers must not run before the menu has been created.
     */
    private lateinit var rejectPaymentMenuItem: MenuItem
    private lateinit var moreMenuItem: MenuItem

    /**
     * Receipt sound player tied to the view's lifetime. It is created in onCreateView, then
     * released and nulled in onDestroyView. Every use is therefore null-safe.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Passed to the close prompt dialog together with the payment details.
     */
    @Inject
    lateinit var countryHelper: RegionConfig

    /**
     * Builds the error notifications for view model errors and for payment-source picker errors.
     */
    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is created. It is launched from finishedEvent. Success goes on to
     * onAcceptPayment, and exhaustive makes the compiler demand a branch for every result type.
     */
    private val reauthorizationLauncher =
        registerForActivityResult(ReauthorizationContract()) { result ->
            when (result) {
                is ReauthorizationResult.Success -> viewModel.onAcceptPayment()
                is ReauthorizationResult.Cancelled -> {
                    // The view model's accept state is cleared first, then the slider is animated
                    // back, so the UI ends up matching the reset state.
                    viewModel.resetAcceptState()
                    restoreConfirmState()
                }
            }.exhaustive
        }

    /**
     * Back press is always consumed. While loading, the flow closes as a success; the
     * confirmationId is passed only in single-device flows, so a multi-device flow reports null
     * even when an id exists. When idle, an empty parent back stack reports a user cancel;
     * otherwise navigation goes up one destination.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.loading.value) {
            viewModel.closeHandler.reportSuccess(
                if (viewModel.confirmationId != null && viewModel.flowType.isSingleDevice) viewModel.confirmationId else null
            )
        } else {
            if (parentFragmentManager.backStackEntryCount == 0) {
                viewModel.closeHandler.reportUserCancel()
            } else {
                findNavController().navigateUp()
            }
        }

        return true
    }

    /**
     * Each request-code check is independent, so only the block matching the returned code runs.
     * Only the reject check also requires RESULT_OK; the other codes act on any result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes of the payment dialogs
        if (requestCode == 5322 && resultCode == Activity.RESULT_OK) {
            // A result other than RESULT_OK for this code leaves the payment untouched.
            viewModel.onRejectPayment()
        }
        if (requestCode == 5323) {
            viewModel.closeHandler.reportPaymentExpired()
        }
        if (requestCode == 5325) {
            viewModel.closeHandler.reportAuthorizationInProgress()
        }
        if (requestCode == 5327) {
            // 5327 is the code that retryEvent passes to showRequestExpiredDialog. Single-device
            // flows ask the view model for a redirect URL; other flows close as expired on swipe,
            // with no id.
            if (viewModel.flowType.isSingleDevice) {
                viewModel.onGetRedirectUrl()
            } else {
                viewModel.closeHandler.reportPaymentExpiredOnSwipe(null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked.
        setHasOptionsMenu(true)

        onlineTrackerHelper.trackScreen()
    }

    /**
     * Runs on first menu creation and again after every invalidateOptionsMenu from the mediator
     * observer. A true mediator hides both items. Otherwise, loading shows More and not loading
     * shows Reject. The last two branches are complements, so exactly one of them applies whenever
     * mediator is null or false.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_online_payment_confirm, menu)

        rejectPaymentMenuItem = menu.findItem(R.id.action_menu_online_payment_confirm_reject)
        moreMenuItem = menu.findItem(R.id.action_menu_online_payment_confirm_more)

        when {
            viewModel.mediator.value == true -> {
                hideMenuItems()
            }
            viewModel.loading.value -> {
                showMoreMenuItem()
            }
            !viewModel.loading.value -> {
                showRejectMenuItem()
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The receipt binding is inflated before the fragment's own view, so its root already exists
     * when onViewCreated hands it to the ReceiptPrinter. A fresh player is made for each new view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        receiptControl.inflateBinding(inflater, container)
        mediaPlayer = createReceiptPlayer(requireContext())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Released before super so the player is freed while the view is still being torn down,
        // and nulled so later callbacks skip it.
        mediaPlayer?.releasePlayer()
        mediaPlayer = null
        super.onDestroyView()
    }

    private fun hideMenuItems() {
        moreMenuItem.isVisible = false
        rejectPaymentMenuItem.isVisible = false
    }

    /**
     * Every observer uses viewLifecycleOwner, so it stops with the view and is registered again
     * for each new view. Most error observers silently do nothing if the view or its root
     * container is already gone.
     */
    override fun initViewModel(viewModel: OnlinePaymentConfirmViewModel) {
        super.initViewModel(viewModel)

        // Invalidating the menu makes onCreateOptionsMenu re-evaluate item visibility for the new
        // mediator value.
        viewModel.mediator.observe(
            viewLifecycleOwner,
            {
                // Keep UI in sync

                activity?.invalidateOptionsMenu()

                // Reset state as needed

                if (!it && !viewModel.loading.value) {
                    // The slider is reset only when mediator turns false and no request is
                    // loading, so an in-flight payment keeps its slider position.
                    restoreConfirmState()
                }
            }
        )

        // Fills the receipt, prepares the sound, then asks the printer view to print. The printer
        // already holds the receipt root from onViewCreated.
        viewModel.receiptResult.observe(
            viewLifecycleOwner,
            { receiptDetails ->
                receiptControl.setTransaction(receiptDetails)
                mediaPlayer?.prepare(requireContext())
                requireView().findViewById<ReceiptPrinter>(ViewIds.receiptPrinter).requestPrint()
            }
        )

        // The URL is forwarded to closeHandler only after the checkmark animation finishes.
        viewModel.redirectUrlEvent.observe(
            viewLifecycleOwner,
            { redirectUrl ->
                showLoadingCheckmark(redirectUrl)
            }
        )

        // Acceptance goes through reauthorization first; the launcher's callback then accepts the
        // payment or resets the screen.
        viewModel.finishedEvent.observe(
            viewLifecycleOwner,
            {
                reauthorizationLauncher.launchWithoutArgs()
            }
        )

        // The event value is destructured into its first two components, the payment data and the
        // redirect URL.
        viewModel.threeDSecureRequest.observe(
            viewLifecycleOwner,
            { (data, redirectUrl) ->
                navigateToThreeDSecure(data, redirectUrl)
            }
        )

        // The generic error text depends only on the error type, with several backend-style types
        // sharing the generic message. For example, a Timeout error with errorId "abc123" yields
        // the timeout text followed by " (abc123)". A null or empty id leaves the message
        // unchanged.
        viewModel.genericErrorEvent.observe(
            viewLifecycleOwner,
            { error ->
                view?.findViewById<ConstraintLayout>(ViewIds.root)?.let { container ->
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
                    val fullMessage = if (!errorId.isNullOrEmpty()) "$message ($errorId)" else message
                    // Takes the first frame of a freshly created NotifyException and formats it
                    // like a stack-trace line: class, method, file and line number.
                    val element = NotifyException().stackTrace[0]
                    val stackTrace = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                    userNotifier
                        .makeErrorDetails(
                            container = container,
                            errorDetails = ErrorDetails(fullMessage, stackTrace, error),
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                        )
                        .confirm()
                }
            }
        )

        // Payment failures use the same type mapping, but the payment-specific text overrides
        // every type except TooManyRequests. The type-specific text is used only if that resource
        // resolves to an empty string. The id suffix and frame are built as in the generic case.
        viewModel.paymentErrorEvent.observe(
            viewLifecycleOwner,
            { error ->
                view?.findViewById<ConstraintLayout>(ViewIds.root)?.let { container ->
                    val context = container.context
                    val userMessage: String? = container.context.getString(R.string.online_payment_generic_payment_error)
                    val errorId = error.errorId
                    val message = when (error.errorType) {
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
                    val fullMessage = if (!errorId.isNullOrEmpty()) "$message ($errorId)" else message
                    val element = NotifyException().stackTrace[0]
                    val stackTrace = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                    userNotifier
                        .makeErrorDetails(
                            container = container,
                            errorDetails = ErrorDetails(fullMessage, stackTrace, error),
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                        )
                        .confirm()
                }
            }
        )

        // Same pattern as payment errors, with the unusable-card text taking precedence over every
        // type except TooManyRequests.
        viewModel.differentCardErrorEvent.observe(
            viewLifecycleOwner,
            { error ->
                view?.findViewById<ConstraintLayout>(ViewIds.root)?.let { container ->
                    val context = container.context
                    val userMessage: String? = container.context.getString(R.string.online_payment_unusable_card_error)
                    val errorId = error.errorId
                    val message = when (error.errorType) {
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
                    val fullMessage = if (!errorId.isNullOrEmpty()) "$message ($errorId)" else message
                    val element = NotifyException().stackTrace[0]
                    val stackTrace = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                    userNotifier
                        .makeErrorDetails(
                            container = container,
                            errorDetails = ErrorDetails(fullMessage, stackTrace, error),
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                        )
                        .confirm()
                }
            }
        )

        // Same pattern again, with the text for a card that does not support online payments
        // taking precedence.
        viewModel.webPaymentsDisabledEvent.observe(
            viewLifecycleOwner,
            { error ->
                view?.findViewById<ConstraintLayout>(ViewIds.root)?.let { container ->
                    val context = container.context
                    val userMessage: String? = container.context.getString(R.string.online_payment_online_not_supported_card_error)
                    val errorId = error.errorId
                    val message = when (error.errorType) {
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
                    val fullMessage = if (!errorId.isNullOrEmpty()) "$message ($errorId)" else message
                    val element = NotifyException().stackTrace[0]
                    val stackTrace = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                    userNotifier
                        .makeErrorDetails(
                            container = container,
                            errorDetails = ErrorDetails(fullMessage, stackTrace, error),
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                        )
                        .confirm()
                }
            }
        )

        // Same pattern for failures while fetching payment status, with the polling-timed-out text
        // taking precedence over every type except TooManyRequests.
        viewModel.fetchErrorEvent.observe(
            viewLifecycleOwner,
            { error ->
                view?.findViewById<ConstraintLayout>(ViewIds.root)?.let { container ->
                    val context = container.context
                    val userMessage: String? = container.context.getString(R.string.online_payment_confirm_polling_timed_out)
                    val errorId = error.errorId
                    val message = when (error.errorType) {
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
                    val fullMessage = if (!errorId.isNullOrEmpty()) "$message ($errorId)" else message
                    val element = NotifyException().stackTrace[0]
                    val stackTrace = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
                    userNotifier
                        .makeErrorDetails(
                            container = container,
                            errorDetails = ErrorDetails(fullMessage, stackTrace, error),
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                        )
                        .confirm()
                }
            }
        )

        viewModel.rejectedEvent.observe(
            viewLifecycleOwner,
            {
                // The dialog is given this fragment, and its outcome is handled by the
                // request-code checks in onActivityResult.
                showInProgressDialog(this)
            }
        )

        viewModel.timedOutEvent.observe(
            viewLifecycleOwner,
            {
                // Shows the expired dialog with its default arguments when the request times out.
                showRequestExpiredDialog(this)
            }
        )

        viewModel.retryEvent.observe(
            viewLifecycleOwner,
            {
                // The explicit 5327 code routes this dialog's result to the redirect-or-expire
                // branch in onActivityResult.
                showRequestExpiredDialog(this, 5327)
            }
        )

        // The receipt view is bound after the fragment's own observers are registered.
        receiptControl.bindViewModel()
    }

    /**
     * Reject opens a close prompt built from the payment details and region config; share offers
     * the receipt view for sharing. Both return true as handled, and any other item goes to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu_online_payment_confirm_reject -> showClosePromptDialog(countryHelper, viewModel.paymentData.paymentDetails, this)
            R.id.action_menu_online_payment_confirm_share -> ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Order matters here. The logo and picker are set up and the receipt root is attached to the
     * printer before the status request. A receipt result arriving from onGetPaymentStatus then
     * finds the printer ready. The status is requested every time a view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadMerchantLogo()
        setupPaymentSourcePicker()

        requireView()
            .findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)
            .addToReceipt(receiptControl.getRootView())
        viewModel.onGetPaymentStatus()
    }

    /**
     * Uses the application-wide image loader when BaseApplication has one, and Coil's default
     * loader otherwise. Does nothing if the view or logo view is missing.
     */
    private fun loadMerchantLogo() {
        view?.findViewById<RoundedImageView>(ViewIds.merchantLogo)?.let {
            val url = viewModel.paymentData.paymentDetails.merchantLogoUrl

            val imageLoader = BaseApplication.getInstance().imageLoader ?: Coil.imageLoader(it.context)

            // With no logo URL, the placeholder is loaded directly, with no listener, so neither
            // logo tracking call runs.
            if (url == null) {
                imageLoader.enqueue(
                    ImageRequest.Builder(it.context)
                        .data(R.drawable.ic_merchant_logo_placeholder)
                        .target(it)
                        .build()
                )
            } else {
                // With a URL, the placeholder shows during loading and replaces the image on
                // failure, and the listener reports the outcome.
                imageLoader.enqueue(
                    ImageRequest.Builder(it.context)
                        .data(url)
                        .target(it)
                        .placeholder(R.drawable.ic_merchant_logo_placeholder)
                        .error(R.drawable.ic_merchant_logo_placeholder)
                        .listener(
                            object : ImageRequest.Listener {
                                override fun onStart(request: ImageRequest) = Unit

                                // Looks the logo view up again at callback time, so the tracker
                                // receives null if the view is gone.
                                override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                                    val merchantLogo = view?.findViewById<RoundedImageView>(ViewIds.merchantLogo)
                                    onlineTrackerHelper.trackMerchantLogo(merchantLogo?.drawable)
                                }

                                override fun onCancel(request: ImageRequest) = Unit

                                override fun onError(request: ImageRequest, throwable: Throwable) {
                                    // Logs the failure and tracks its message, which may be null.
                                    Timber.d(throwable)
                                    onlineTrackerHelper.trackLogoError(throwable.message)
                                }
                            }
                        )
                        .build()
                )
            }
        }
    }

    /**
     * The start time is taken at navigation and sent with the timeout from an integer resource,
     * converted to Long. Both travel in the bundle together with the redirect URL and the payment
     * data.
     */
    private fun navigateToThreeDSecure(data: OnlinePaymentData, redirectUrl: String) {
        findNavController().navigate(
            R.id.onlineThreeDSecureFragment,
            OnlineThreeDSecureFragmentArgs(
                threeDSecureUrl = redirectUrl,
                startTimeMillis = System.currentTimeMillis(),
                timeoutMillis = resources.getInteger(R.integer.online_payment_three_d_secure_timeout).toLong(),
                paymentData = data
            ).toBundle()
        )
    }

    private fun restoreConfirmState() {
        // Resets only a slider that exists and is enabled; a slider disabled by updateSliderState
        // keeps its state.
        view?.findViewById<Slider>(ViewIds.slider)?.let {
            if (it.isEnabled) {
                requireView().findViewById<Slider>(ViewIds.slider).resetProgressAnimated()
            }
        }
    }

    /**
     * Replaces the picker in wPaymentSource without adding to the back stack, so back press never
     * pops it. A selection is stored in the view model and updates the slider. An empty source
     * list shows a payment error bar for the current source. Picker errors raise a short error
     * notification. These callbacks use requireView, so they expect the view to exist when they
     * fire.
     */
    private fun setupPaymentSourcePicker() {
        childFragmentManager.replaceFragment(
            containerId = R.id.wPaymentSource,
            addToBackStack = false,
            tag = SelectPaymentSourceButtonFragment.getFragmentTag(),
            fragment = SelectPaymentSourceButtonFragment.newInstance(
                paymentSourcePickerType = PaymentOrigin.Online(viewModel.paymentData.paymentId),
                supportedPaymentSources = pickerModeFor(PaymentSourceType.ONLINE, features),
                onPaymentSourceSelected = { source ->
                    viewModel.paymentSource.value = source
                    updateSliderState(source, requireView().findViewById<Slider>(ViewIds.slider))
                },
                onPaymentSourcesListEmpty = {
                    showPaymentErrorBar(
                        viewModel.paymentSource.value,
                        requireView().findViewById<Slider>(ViewIds.slider),
                        requireView().findViewById<View>(ViewIds.root),
                        userNotifier
                    )
                },
                onPaymentSourcePickerErrorListener = { error ->
                    userNotifier
                        .makeError(
                            requireView().findViewById<ConstraintLayout>(ViewIds.root),
                            error,
                            NotifyException(),
                            null,
                            NotifyLength.Short,
                            NotifyType.Error
                        )
                        .confirm()
                }
            )
        )
    }

    /**
     * closeHandler receives the redirect URL only from the checkmark's completion callback, after
     * the animation.
     */
    private fun showLoadingCheckmark(redirectUrl: String) {
        requireView().findViewById<LoaderWithCheckmarkView>(ViewIds.loader).showCheckmark {
            viewModel.closeHandler.reportSuccess(redirectUrl)
        }
    }

    /**
     * Reject and More are kept mutually exclusive: this state shows only Reject.
     */
    private fun showRejectMenuItem() {
        moreMenuItem.isVisible = false
        rejectPaymentMenuItem.isVisible = true
    }

    /**
     * The loading state shows only More, hiding Reject while a payment is in progress.
     */
    private fun showMoreMenuItem() {
        moreMenuItem.isVisible = true
        rejectPaymentMenuItem.isVisible = false
    }
}
