/*
 * Drives the final confirmation screen of a gift purchase by wiring GiftsConfirmViewModel LiveData
 * to a slider, a payment source picker, a receipt printer and navigation. initViewModel subscribes
 * every observer to viewLifecycleOwner, and onViewCreated adds or removes the picker child
 * fragment according to confirmStatus. Confirm failures become error bars or dialogs, or launch
 * reauthorization, whose result either retries with onConfirm or calls resetConfirmStatus. Success
 * records tracking, plays a sound and resets the activity-scoped HomeViewModel, while an order
 * overview prints the receipt whose code and voucher events navigate onward. The media player and
 * last picker notification live in fields released in onDestroyView.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

import app.action.GiftState
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.galbeto.design.component.giftcard.GiftCardComponent
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.GiftCardConfirmBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.gifts.GiftPurchaseResult
import dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.PurchaseReceiptView
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.VoucherDetails
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotificationHandle
import dk.lorbelio.p2p.feature.notify.NotifyAction
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.loadWithCallbacks
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.util.extensions.setTitleRes
import dk.lorbelio.p2p.helper.ActivityListDialogs
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.utils.AppPreferences
import app.features.FeatureFlags
import app.giftcard.config.GiftCardComponentConfiguration
import javax.inject.Inject
import app.links.LinkOpener
import app.gifts.GiftMapper
import app.mvi.TrackingManager as Tracker

/**
 * Reads and writes viewModel.paymentSource and viewModel.confirmStatus throughout, so slider
 * enablement, back handling, help URL and picker visibility all depend on the same status value.
 */
class GiftsConfirmFragment : InjectableBindingFragment<GiftCardConfirmBinding, GiftsConfirmViewModel>() {

    override val layoutId: Int = R.layout.fragment_gifts_confirm

    /**
     * Activity-scoped delegate, so the HomeViewModel is shared with other fragments of the same
     * activity; it is only read on success, to reset it.
     */
    private val viewModelDelegate = activityViewModels<HomeViewModel>()

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var tracker: Tracker

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created; launching happens later from showEvent.
     */
    private val reauthorizationLauncher =
        registerForActivityResult(ReauthorizationContract()) {
            // A successful reauthorization retries the confirmation, and a cancelled one resets
            // the status so the user can start again.
            when(it){
                is ReauthorizationResult.Success -> viewModel.onConfirm()
                is ReauthorizationResult.Cancelled -> viewModel.resetConfirmStatus()
            }.exhaustive
        }

    // Inline so the stack location in the error details is the caller's
    @Suppress("NOTHING_TO_INLINE")
    private inline fun makeServiceError(
        container: ConstraintLayout,
        serviceError: ServiceError,
        length: NotifyLength,
        type: NotifyType,
        @StringRes userMessageRes: Int? = null
    ): NotificationHandle {
        val context = container.context
        val userMessage = userMessageRes?.let { container.context.getString(it) }
        val errorId = serviceError.errorId
        // TooManyRequests always uses its fixed text and ignores userMessageRes; every other type
        // prefers the caller's message and falls back to a type-specific or generic default.
        val message = when (serviceError.errorType) {
            ServiceError.ErrorType.TooManyRequests -> {
                context.getString(R.string.error_too_many_requests)
            }
            ServiceError.ErrorType.Timeout -> {
                // takeUnless turns an empty or missing caller message into null so the elvis
                // default applies.
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: context.getString(R.string.error_network_timeout_connection)
            }
            ServiceError.ErrorType.Io -> {
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: context.getString(R.string.error_communication_timed_out)
            }
            ServiceError.ErrorType.Connection -> {
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: context.getString(R.string.error_no_internet_connection_message)
            }
            ServiceError.ErrorType.AccessTokenExpired,
            ServiceError.ErrorType.Backend,
            ServiceError.ErrorType.NotFound,
            ServiceError.ErrorType.HighRiskActionAuthorization -> {
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: context.getString(R.string.error_generic_error)
            }
            ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                ?: context.getString(R.string.error_generic_error)
        }.exhaustive
        // Example: message "Card expired" with errorId "x1" becomes "Card expired (x1)"; a null or
        // empty errorId leaves the message unchanged.
        val text = if (!errorId.isNullOrEmpty()) "$message ($errorId)" else message
        // stackTrace[0] is the frame in which the exception was constructed, which is the method
        // this helper was inlined into.
        val element = NotifyException().stackTrace[0]
        // Produces a Java-style frame text such as "at Class.method(File.kt:N)", passed in
        // ErrorDetails along with the user text and the service error.
        val location = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
        // Callers must call confirm() on the returned handle; every branch of showEvent does so.
        return userNotifier.makeErrorDetails(container, ErrorDetails(text, location, serviceError), length, type)
    }

    /**
     * Maps each Failure subtype to one reaction; the root lookups use !!, so this must only run
     * while the view exists, which the viewLifecycleOwner observer guarantees.
     */
    private fun showEvent(event: GiftConfirmState.Failure) = when (event) {
        is GiftConfirmState.Failure.GenericError -> makeServiceError(view?.findViewById<ConstraintLayout>(ViewIds.root)!!, event.serviceError, NotifyLength.Short, NotifyType.Error).confirm()

        is GiftConfirmState.Failure.HighRiskAction -> {
            // No message is shown here; the outcome arrives in the reauthorizationLauncher
            // callback.
            reauthorizationLauncher.launchWithoutArgs()
        }

        is GiftConfirmState.Failure.ReceiverDoesNotHaveAccount -> {
            // The receiver-specific text overrides the default unless the error type is
            // TooManyRequests.
            makeServiceError(
                view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                event.serviceError,
                NotifyLength.Short,
                NotifyType.Error,
                R.string.gifts_error_receiver_has_no_account
            ).confirm()
        }

        is GiftConfirmState.Failure.FraudSuspected -> {
            // Fraud is reported through a dialog instead of an error bar anchored to the root
            // layout.
            ActivityListDialogs.run { showFraudErrorDialog() }
        }

        is GiftConfirmState.Failure.CardNotFound -> {
            makeServiceError(view?.findViewById<ConstraintLayout>(ViewIds.root)!!, event.serviceError, NotifyLength.Short, NotifyType.Error, R.string.gifts_error_card_not_found).confirm()
        }

        is GiftConfirmState.Failure.CardIsExpired -> {
            makeServiceError(view?.findViewById<ConstraintLayout>(ViewIds.root)!!, event.serviceError, NotifyLength.Short, NotifyType.Error, R.string.gifts_error_card_expired).confirm()
        }

        is GiftConfirmState.Failure.CardIsBlocked,
        is GiftConfirmState.Failure.SenderAccountIsBlockOrInsufficientFunds -> {
            // Blocked card and blocked or underfunded sender account share one message.
            makeServiceError(view?.findViewById<ConstraintLayout>(ViewIds.root)!!, event.serviceError, NotifyLength.Short, NotifyType.Error, R.string.gifts_error_card_blocked_or_no_funds).confirm()
        }

        is GiftConfirmState.Failure.ReceiverAccountIsBlocked -> {
            makeServiceError(view?.findViewById<ConstraintLayout>(ViewIds.root)!!, event.serviceError, NotifyLength.Short, NotifyType.Error, R.string.gifts_error_5001).confirm()
        }

        is GiftConfirmState.Failure.SenderYearlyLimitsExceeded -> {
            makeServiceError(
                view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                event.serviceError,
                NotifyLength.Short,
                NotifyType.Error,
                R.string.gifts_error_sender_yearly_limit_exceeded
            ).confirm()
        }

        is GiftConfirmState.Failure.SenderDailyLimitsExceeded -> {
            makeServiceError(
                view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                event.serviceError,
                NotifyLength.Short,
                NotifyType.Error,
                R.string.gifts_error_sender_daily_limit_exceeded
            ).confirm()
        }

        is GiftConfirmState.Failure.ReceiverYearlyLimitsExceeded -> {
            // Shown as a long dialog on the whole view with an action button, and without the
            // service error details used by the other branches.
            userNotifier.makeDialog(
                requireView(),
                getString(R.string.gifts_error_gft_5004),
                NotifyLength.Long,
                NotifyType.Error,
                NotifyAction(getString(R.string.gifts_error_gft_5004_action_text)) {
                    // The link is read from resources only when the action is tapped.
                    val url = getString(R.string.gifts_error_gft_5004_action_url)
                    LinkOpener.openLinkFromFragment(this, url, userNotifier)
                }
            ).confirm()
        }

        is GiftConfirmState.Failure.EAccountBalanceLimitExceeded -> {
            makeServiceError(
                view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                event.serviceError,
                NotifyLength.Short,
                NotifyType.Error,
                R.string.gifts_error_giver_eaccount_max_balance_reached
            ).confirm()
        }

        is GiftConfirmState.Failure.ReservationUnsuccessful -> {
            makeServiceError(
                view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                event.serviceError,
                NotifyLength.Short,
                NotifyType.Error,
                R.string.gifts_error_reservation_failed
            ).confirm()
        }
    }.exhaustive

    /**
     * Created in onViewCreated and released and nulled in onDestroyView, so it is null outside the
     * view's lifetime.
     */
    private var sentReceiptPlayer: MediaPlayer? = null
    /**
     * Holds the latest picker error notification so onDestroyView can dismiss it; each new picker
     * error replaces it.
     */
    private var activeDialog: NotificationHandle? = null

    /**
     * The three callbacks use view!!, so the picker must invoke them only while this fragment's
     * view exists.
     */
    private fun showPaymentSourcePicker() {
        // Storing the source in the view model also triggers the paymentSource observer in
        // initViewModel, which recomputes slider enablement.
        val feedbackCallback = fun(source: PaymentSource) {
            viewModel.paymentSource.value = source
            val slider = view!!.findViewById<Slider>(ViewIds.slider)!!
            updateSliderState(source, slider)
        }

        // On picker dismissal the current source, possibly null, is passed to showPaymentErrorBar.
        val errorCallback = fun() {
            val source = viewModel.paymentSource.value
            val slider = view!!.findViewById<Slider>(ViewIds.slider)!!
            val constraintLayout = view!!.findViewById<View>(ViewIds.root)!!
            activeDialog = showPaymentErrorBar(source, slider, constraintLayout, userNotifier)
        }

        // Picker errors are shown from the throwable itself, with a fresh NotifyException for the
        // location.
        val cardExpiredCallback = fun(throwable: Throwable){
            val constraintLayout = view!!.findViewById<View>(ViewIds.root)!!
            activeDialog = userNotifier.makeError(
                constraintLayout,
                throwable,
                NotifyException()).apply { confirm() }
        }

        // Added under a fixed tag so onViewCreated can find and remove it in the RetryGift state.
        childFragmentManager.replaceFragment(
            R.id.wPaymentSources,
            SelectPaymentSourceButtonFragment
                .newInstance(supportedPaymentSources = paymentSourcePickerMode, onPaymentSourceSelected = feedbackCallback, onPaymentSourcePickerDismissListener = errorCallback, onPaymentSourcePickerErrorListener = cardExpiredCallback),
            SelectPaymentSourceButtonFragment.getFragmentTag(),
            false
        )
    }

    /**
     * Recomputed on each access from the feature flag: accounts and cards when sending accounts
     * are enabled, otherwise cards with accounts disabled.
     */
    private val paymentSourcePickerMode: PaymentSourceFilter
        get() =
            if (features.isSendingAccountsForGiftsEnabled()) {
                PaymentSourceFilter.PAYMENT_SOURCES
            } else {
                PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS
            }

    /**
     * Reached both from orderIdEvent and from the receipt's code event; the feature flag picks the
     * greeting screen or the receive animation for the same order id.
     */
    private fun navigateToReceiver(orderId: String) {
        tracker.track(GiftState.WrappingState.ShowGiftWrappingDetails)
        if (features.isGreetingCardForReceiversEnabled()) {
            navigate(GiftsConfirmFragmentDirections.toGiftGreeting(receiverOrPreviewScenario = ReceiverOrPreviewScenario(orderId, false)))
        } else {
            navigate(GiftsConfirmFragmentDirections.toReceiveGiftAnimation(orderId, false))
        }
    }

    private fun navigateToVoucher(details: VoucherDetails) {
        tracker.track(GiftState.WrappingState.ShowGiftWrappingStart)
        navigate(GiftsConfirmFragmentDirections.toGiftsVoucher(details))
    }

    /**
     * Plays only when sound is enabled in AppPreferences; the player comes from onViewCreated.
     */
    private fun printSentReceipt() {

        if (AppPreferences.getInstance().isSoundEnabled) {
            MediaPlayerUtils.playIfRinging(sentReceiptPlayer, context)
        }

    }

    /**
     * True only when a source is chosen and the status is CancelGift; in any other status the
     * paymentSource observer keeps the slider disabled.
     */
    private fun hasSelectedPaymentSource() =
        viewModel.paymentSource.value != null && viewModel.confirmStatus.value == GiftConfirmAction.CancelGift

    /**
     * Returns without tracking when no delivery method is set; amount and wrapping price are
     * converted to Double for the event.
     */
    private fun trackSendConfirmed() {

        val confirmData = viewModel.giftsConfirmData

        val giftWrapping = GiftMapper.toWrapping(confirmData.wrappingThemeId)
        val amount = confirmData.amount.toDouble()
        val type = viewModel.deliveryMethod.value ?: return
        val deliveryOption = GiftMapper.toDeliveryOption(type)
        val wrappingPrice = confirmData.wrappingPrice.toDouble()
        // toPaymentSourceType is called on the possibly null current source.
        val paymentSourceType = viewModel.paymentSource.value.toPaymentSourceType()
        tracker.track(GiftState.WrappingState.CompleteWrappingPayment(giftWrapping, amount, deliveryOption, wrappingPrice, paymentSourceType))
    }

    /**
     * Runs on every confirmClickEvent and records ConfirmWrappingPayment, without wrapping price
     * or payment source.
     */
    private fun trackSendCancelled() {
        val confirmData = viewModel.giftsConfirmData
        val giftWrapping = GiftMapper.toWrapping(confirmData.wrappingThemeId)
        val amount = confirmData.amount.toDouble()
        val type = viewModel.deliveryMethod.value ?: return
        val deliveryOption = GiftMapper.toDeliveryOption(type)
        tracker.track(GiftState.WrappingState.ConfirmWrappingPayment(giftWrapping, amount, deliveryOption))
    }

    /**
     * Called once per view creation from onViewCreated, skipped when delivery method is null.
     */
    private fun trackEmoneyInfo() {
        val giftWrapping = GiftMapper.toWrapping(viewModel.giftsConfirmData.wrappingThemeId)
        val amount = viewModel.giftsConfirmData.amount.toDouble()
        val type = viewModel.deliveryMethod.value ?: return
        val deliveryOption = GiftMapper.toDeliveryOption(type)
        tracker.track(GiftState.WrappingState.ReceiveWrappingAmount(giftWrapping, amount, deliveryOption))
    }


    @Inject
    lateinit var regionConfig: RegionConfig

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var receiptControl: PurchaseReceiptView

    /**
     * In the RetryGift state back finishes the whole activity with RESULT_OK; otherwise normal
     * handling runs, and true is returned either way.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.confirmStatus.value == GiftConfirmAction.RetryGift) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else {
            super.onBackPressed()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When recreated from saved state, the screen pops itself off the navigation back stack
        // instead of restoring.
        if (savedInstanceState != null) {
            findNavController().popBackStack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards every activity result so the dialog helper can react to its own request codes.
        ActivityListDialogs.onDeleteDialogResult(requestCode, resultCode)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The help item it adds is handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Required for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)

        // Must run before onViewCreated, which adds receiptControl's root view to the receipt
        // printer.
        receiptControl.inflateBinding(inflater, container)

        return super.onCreateView(inflater, container, savedInstanceState)
    }



    override fun onDestroyView() {
        // Releases the player and drops the reference so a later view creation starts from a fresh
        // player.
        MediaPlayerUtils.stopAndRelease(sentReceiptPlayer)
        sentReceiptPlayer = null

        // Dismisses any picker notification so it does not outlive the view.
        activeDialog?.dismiss()

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.itemHelp -> {

                @StringRes
                var urlResource = when (viewModel.confirmStatus.value) {
                    GiftConfirmAction.RetryGift -> R.string.gifts_receipt_help_url
                    else -> R.string.gifts_confirmation_help_url
                }

                // Tracks leaving the flow before opening the external link.
                tracker.track(GiftState.GiftAction.ExitGiftFlow)
                LinkOpener.openLinkFromFragment(this, getString(urlResource), userNotifier)
                return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }


    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
     * again for a new view.
     */
    override fun initViewModel(viewModel: GiftsConfirmViewModel) {
        super.initViewModel(viewModel)

        viewModel.paymentSource.observe(
            viewLifecycleOwner,
            {
                // Example: a usable card while the status is CancelGift enables the slider; the
                // same card in RetryGift disables it. Sources of any other subtype leave the
                // slider unchanged.
                if (it is PaymentSource.Card) {
                    view?.findViewById<Slider>(ViewIds.slider)?.apply {
                        isEnabled = !(!hasSelectedPaymentSource() || it.isUnusable)
                    }
                } else if (it is PaymentSource.SendingAccount) {
                    view?.findViewById<Slider>(ViewIds.slider)?.apply {
                        isEnabled = !(!hasSelectedPaymentSource() || !it.isEnabledForPayment)
                    }
                }
            }
        )

        // Resets the slider after every failure so the user can slide again; the !! throws if the
        // slider is absent.
        viewModel.confirmFailure.observe(
            viewLifecycleOwner,
            {
                showEvent(it)
                view?.findViewById<Slider>(ViewIds.slider)!!.resetProgressAnimated()
            }
        )

        // Each emitted URL is loaded once and the drawable is applied to both gift card views; a
        // load failure only logs a warning.
        viewModel.productImageUrl.observe(viewLifecycleOwner) { url ->
            val context = requireContext()
            BaseApplication.getInstance().imageLoader.loadWithCallbacks(
                context,
                url,
                onError = { Log.w("GiftsConfirmFragment", "Could not load product image $url") },
                onSuccess = { drawable ->
                    view?.findViewById<GiftCardComponent>(ViewIds.wGiftCard)?.setProductImage(drawable)
                    view?.findViewById<GiftCardComponent>(ViewIds.wGiftCardCopy)?.setProductImage(drawable)
                },
                onStart = {}
            )
        }


        // Uses the notifier's own makeServiceError rather than the local helper, so no
        // failure-specific text or caller location is added.
        viewModel.giftActionError.observe(viewLifecycleOwner, {
            when (it) {
                is GiftPurchaseResult.Failure.GenericError -> {
                    userNotifier.makeError(
                        view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                        it.throwable,
                        NotifyException(),
                        null,
                        NotifyLength.Short,
                        NotifyType.Error
                    ).confirm()

                }

                is GiftPurchaseResult.Failure.ServiceError -> {
                    userNotifier.makeServiceError(view?.findViewById<ConstraintLayout>(ViewIds.root)!!, it.serviceError, NotifyLength.Short, NotifyType.Error).confirm()
                }
            }.exhaustive
            // The slider is reset after either kind of purchase error.
            view?.findViewById<Slider>(ViewIds.slider)!!.resetProgressAnimated()
        })

        viewModel.orderIdEvent.observe(viewLifecycleOwner, ::navigateToReceiver)
        // Each confirm click is tracked through trackSendCancelled.
        viewModel.confirmClickEvent.observe(viewLifecycleOwner, { trackSendCancelled() })
        // Order matters only for tracking: the success event is recorded, the sound played, then
        // the shared HomeViewModel is reset, creating it if not yet accessed.
        viewModel.successEvent.observe(
            viewLifecycleOwner,
            {
                trackSendConfirmed()
                printSentReceipt()
                viewModelDelegate.value.reset()
            }
        )



        // Each overview binds the receipt view model, shows the transaction, retitles the screen
        // and triggers printing.
        viewModel.orderOverview.observe(viewLifecycleOwner, {
            receiptControl.bindViewModel()
            receiptControl.setTransaction(it)

            setTitleRes(R.string.receipt_title)
            view?.findViewById<ReceiptPrinter>(ViewIds.wReceipt)!!.apply {
                requestPrint()
            }
        })

        // Receipt events route onward: a code opens the receiver flow, an error shows a short
        // error bar on the whole view, a voucher opens the voucher screen.
        receiptControl.viewModel.codeLiveData.observe(viewLifecycleOwner, { navigateToReceiver(it) })
        receiptControl.viewModel.errorLiveData.observe(
            viewLifecycleOwner, {
                userNotifier.makeError(requireView(), it, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
            }
        )
        receiptControl.viewModel.voucherLiveData.observe(viewLifecycleOwner, { navigateToVoucher(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // CancelGift shows the picker; RetryGift removes a picker left from an earlier view;
        // ConfirmGift or a null status changes nothing.
        when (viewModel.confirmStatus.value) {
            GiftConfirmAction.CancelGift -> showPaymentSourcePicker()
            GiftConfirmAction.RetryGift -> {
                val fragment =
                    childFragmentManager.findFragmentByTag(SelectPaymentSourceButtonFragment.getFragmentTag())
                if (fragment != null) {
                    childFragmentManager.beginTransaction().remove(fragment).commit()
                }
            }
            GiftConfirmAction.ConfirmGift -> {}
        }

        // A new player is created for every view and released in onDestroyView.
        sentReceiptPlayer = MediaPlayerUtils.createPlayer(context, R.raw.sent_receipt)


        // Attaches the receipt layout inflated in onCreateView to the printer view.
        view.findViewById<ReceiptPrinter>(ViewIds.wReceipt).apply {
            addToReceipt(receiptControl.getRootView())
        }

        trackEmoneyInfo()

        view.findViewById<TextView>(ViewIds.tvCustomerMoneyInfo).text = getString(R.string.gifts_confirmation_emoney_info)

        // The same configuration is applied to both gift card views.
        val componentConfiguration = GiftCardComponentConfiguration(
            true,
            "Gift card sold by GoGift"
        )

        view.findViewById<GiftCardComponent>(ViewIds.wGiftCard).setUp(componentConfiguration)
        view.findViewById<GiftCardComponent>(ViewIds.wGiftCardCopy).setUp(componentConfiguration)
    }
}
