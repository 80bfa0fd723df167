/*
 * Shows the confirmation screen for paying into a box, and after a successful payment turns the
 * same screen into a receipt. The view model does the work, and this fragment reacts to its
 * LiveData streams. Those streams cover validation, confirm errors, receipt errors, loading, the
 * confirmed flag, the chosen payment source, receipt data and the owner data. The confirm slider
 * is enabled only while a payment source is set and nothing is loading; each stream that can
 * change that re-evaluates it. Errors are shown in one of two ways through showError: either in
 * place so the user can retry, or as a notice on the activity content followed by leaving the
 * screen.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.galbeto.design.component.message.MessageComponent
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.PayinBinding
import dk.lorbelio.p2p.feature.activity.general.p2b.box.ReceiptControl
import dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout.ExpandableConstraintLayout
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInData
import dk.lorbelio.p2p.feature.component.message.MessageComponentHelper
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.home.HomeViewModel
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.money.send.box.payin.repository.BoxPayInValidation
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.helper.ActivityListDialogs
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.helper.imageloader.ImageLoader
import dk.lorbelio.p2p.helper.launchLimitsFlow
import dk.lorbelio.p2p.helper.showLimitReachedDialog
import dk.lorbelio.p2p.service.box.BoxErrorState
import dk.lorbelio.p2p.service.box.BoxFetchResult
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.ui.send.markResetAmount
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import javax.inject.Inject

/**
 * Relies on InjectableBindingFragment to call initViewModel and to provide viewModel and layoutId.
 */
class BoxPayInConfirmFragment : InjectableBindingFragment<PayinBinding, BoxPayInConfirmViewModel>() {

    companion object {
        @JvmField
        val TAG: String = BoxPayInConfirmFragment::class.java.name
    }

    /**
     * Shared at activity scope, so reset() here also clears the home screen's state, not only this
     * fragment's.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Created in onViewCreated and released in onDestroyView, so it lives no longer than the view.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Both menu items are kept so showReceiptView can reveal them later; they stay null until the
     * options menu has been created, and the safe calls then do nothing.
     */
    private var moreMenuItem: MenuItem? = null
    private var shareMenuItem: MenuItem? = null

    /**
     * Assigned in onViewCreated; the confirmPayInData observer calls setUp on it.
     */
    private lateinit var messageComponentHelper: MessageComponentHelper

    @Inject
    lateinit var receiptControl: ReceiptControl

    override val layoutId: Int = R.layout.fragment_box_pay_in_confirm

    /**
     * Every observer is tied to viewLifecycleOwner. LiveData delivers values only once that
     * lifecycle is started, which comes after onViewCreated has assigned messageComponentHelper
     * and created the media player.
     */
    override fun initViewModel(viewModel: BoxPayInConfirmViewModel) {
        viewModel.validationResult.observe(viewLifecycleOwner, Observer {
            showValidationResult(it)
        })

        viewModel.confirmError.observe(viewLifecycleOwner, Observer {
            showBoxError(it)
        })

        viewModel.receiptError.observe(viewLifecycleOwner, Observer {
            showBoxResult(it)
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer {
            // Loading changes only re-check the common rule and do not look at the kind of source.
            // A card marked unusable can therefore turn the slider on again here until the
            // paymentSource observer runs.
            view?.findViewById<Slider>(ViewIds.slider)?.isEnabled = isConfirmEnabled()
        })

        viewModel.paymentConfirmed.observe(viewLifecycleOwner, Observer {
            // Any non-null value, true or false, winds the slider back. After a failed or finished
            // swipe it returns to its start position.
            if (it != null) {
                view?.findViewById<Slider>(ViewIds.slider)?.resetProgressAnimated()
            }
        })

        viewModel.paymentSource.observe(viewLifecycleOwner, Observer { paymentSource ->
            when (paymentSource) {
                is PaymentSource.Card -> {
                    view?.findViewById<Slider>(ViewIds.slider)?.isEnabled = isConfirmEnabled() && !paymentSource.isUnusable
                }
                is PaymentSource.SendingAccount -> {
                    view?.findViewById<Slider>(ViewIds.slider)?.isEnabled = isConfirmEnabled() && paymentSource.isEnabledForPayment
                }
                else -> Unit
            }
        })

        viewModel.receiptData.observe(viewLifecycleOwner, Observer { receiptData ->
            receiptData?.let {
                showReceiptView()
                homeViewModel.reset()
                markResetAmount(this)
                playSound()
                receiptControl.setTransaction(it)
                view?.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)!!.requestPrint()
            }
        })

        // This overlaps with the direct call in onViewCreated. That call draws owner data that is
        // already loaded, and this observer covers data that arrives later. Either way
        // showOwnerData may run more than once.
        viewModel.confirmPayInData.observe(viewLifecycleOwner, Observer { data ->
            data?.let {
                showOwnerData(it)
                messageComponentHelper.setUp(false)
            }
        })

        receiptControl.bindViewModel()
    }

    /**
     * If the fragment is recreated with saved state, it leaves the screen at once instead of
     * restoring a half-finished payment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            findNavController().navigateUp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The receipt binding is inflated before the fragment's own view, because onViewCreated
        // adds receiptControl.getRootView() to the receipt printer and needs it to exist by then.
        receiptControl.inflateBinding(inflater, container)
        // Needed so onCreateOptionsMenu runs and the share and more items can be captured.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The player is nulled after release so a recreated view builds a fresh one in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        MediaPlayerUtils.stopAndRelease(mediaPlayer)
        mediaPlayer = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Draws owner data at once when the view model already holds it, for example after the
        // view is recreated.
        viewModel.confirmPayInData.value?.let {
            showOwnerData(it)
        }

        setupPaymentSourcePicker()
        view.findViewById<Slider>(ViewIds.slider).isEnabled = isConfirmEnabled()

        // A new player is built for each view. It stays null-safe for playSound if creation yields
        // nothing.
        mediaPlayer = MediaPlayerUtils.createPlayer(activity, R.raw.sent_receipt)

        // receiptControl's root exists only because onCreateView inflated its binding before the
        // fragment view.
        view.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter).addToReceipt(receiptControl.getRootView())

        // Text typed in the message component is written straight into viewModel.comment.
        messageComponentHelper = MessageComponentHelper(
            this,
            view.findViewById<MessageComponent>(ViewIds.cMessage),
            { viewModel.comment.value = it }
        )
    }

    /**
     * Inflation happens before the items are looked up, because findItem can only see inflated
     * items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_box, menu)
        moreMenuItem = menu.findItem(R.id.action_more)
        shareMenuItem = menu.findItem(R.id.action_share)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only share is handled, and it shares receiptControl's receipt. Every other id returns false
     * so the host can handle it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_share -> {
            ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
            true
        }
        else -> false
    }

    /**
     * Always reports the back press as consumed, because handleBack decides where to go.
     */
    override fun onBackPressed(): Boolean = run {
        handleBack()
        true
    }

    /**
     * Every result is passed to both handlers with no filtering here, so each handler must ignore
     * request codes that are not its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        requireActivity().launchLimitsFlow(
            requestCode,
            resultCode
        )

        ActivityListDialogs.onDeleteDialogResult(requestCode, resultCode)
    }

    /**
     * Three cases on paymentConfirmed. With false, a rejection is tracked before leaving. With
     * null, nothing is tracked. With true, the pay-in confirm route is followed only when pay-in
     * is enabled.
     */
    fun handleBack() {
        if (viewModel.paymentConfirmed.value == false) {
            viewModel.trackPaymentRejected()
        }

        // Transaction confirmed, is pay-in enabled?
        if (viewModel.paymentConfirmed.value == true && viewModel.isPayInEnabled) {
            // orEmpty passes an empty string when eTransactionId has no value.
            findNavController().navigateToPayInConfirm(viewModel.eTransactionId.value.orEmpty())
        } else {
            findNavController().navigateUp()
        }
    }

    /**
     * Changes only the title and menu visibility. The receipt content itself comes from the
     * receiptPrinter view.
     */
    private fun showReceiptView() {
        setTitleText(getString(R.string.receipt_title))
        moreMenuItem?.isVisible = true
        shareMenuItem?.isVisible = true
    }

    /**
     * Confirm failures never leave the screen. Limit and fraud cases open dialogs, a high-risk
     * authorization error starts reauthorization, and every other case calls showError with finish
     * = false so the user can fix the input and swipe again. UnknownError and ApiError show the
     * same text.
     */
    private fun showBoxError(confirmError: BoxErrorState) {
        when (confirmError) {
            is BoxErrorState.SendersYearlyLimitsExceeded,
            is BoxErrorState.SendersDailyLimitsExceeded ->
                showLimitReachedDialog(this)
            is BoxErrorState.ReceiversYearlyLimitsExceeded ->
                showError(
                    R.string.occasions_error_receivers_yearly_limit_exceeded,
                    confirmError.serviceError,
                    finish = false
                )
            is BoxErrorState.CardNotFound ->
                showError(
                    R.string.occasions_error_card_not_found,
                    confirmError.serviceError,
                    finish = false
                )
            is BoxErrorState.CardExpired -> showError(
                R.string.occasions_error_card_expired,
                confirmError.serviceError,
                finish = false
            )
            is BoxErrorState.CardReservationDeclined ->
                showError(
                    R.string.occasions_error_card_reservation_declined,
                    confirmError.serviceError,
                    finish = false
                )
            is BoxErrorState.PayInLimitExceeded ->
                showError(
                    R.string.occasions_error_payin_limit_exceeded,
                    confirmError.serviceError,
                    finish = false
                )
            is BoxErrorState.ReservationTimedOut ->
                showError(
                    R.string.occasions_error_payment_timed_out,
                    confirmError.serviceError,
                    finish = false
                )
            is BoxErrorState.ReceiverAccountDoesNotExist ->
                showError(
                    R.string.occasions_error_target_account_does_not_exist,
                    confirmError.serviceError,
                    finish = false
                )
            is BoxErrorState.BoxDeactivated ->
                showError(
                    R.string.occasions_error_box_deactivated,
                    confirmError.serviceError,
                    finish = false
                )
            is BoxErrorState.CardBlockedOrNoFunds ->
                showError(
                    R.string.occasions_error_card_blocked_or_no_funds,
                    confirmError.serviceError,
                    finish = false
                )
            is BoxErrorState.ReceiverAccountIsBlocked ->
                showError(
                    R.string.occasions_error_receiver_is_blocked,
                    confirmError.serviceError,
                    finish = false
                )
            is BoxErrorState.FraudSuspected ->
                ActivityListDialogs.run { showFraudErrorDialog() }
            is BoxErrorState.HighRiskActionAuthorizationError ->
                reauthorizationLauncher.launchWithoutArgs()
            is BoxErrorState.UnknownError ->
                showError(
                    R.string.occasions_error_on_swipe,
                    confirmError.serviceError,
                    finish = false
                )
            is BoxErrorState.PaymentStillProcessing -> showError(
                R.string.occasions_error_intrepid_payment_started,
                confirmError.serviceError,
                finish = false
            )
            is BoxErrorState.ApiError -> showError(
                R.string.occasions_error_on_swipe,
                confirmError.serviceError,
                finish = false
            )
        }.exhaustive
    }

    /**
     * Receipt loading failures pass a null message resource, so showError falls back to the text
     * for the error type. finish = true then leaves the screen. A GenericFailure's throwable is
     * first turned into a ServiceError.
     */
    private fun showBoxResult(fetchResult: BoxFetchResult) {
        when (fetchResult) {
            is BoxFetchResult.GenericFailure ->
                showError(null, fetchResult.throwable.toServiceError(), finish = true)
            is BoxFetchResult.UnknownServiceFailure ->
                showError(null, fetchResult.serviceError, finish = true)
        }.exhaustive
    }

    /**
     * Every validation error path uses showError's default finish = true, so it leaves the screen
     * after the notice. Sender limit cases instead open the limit dialog and stay.
     */
    private fun showValidationResult(payInValidationResult: BoxPayInValidation.Outcome) {
        when (payInValidationResult) {
            BoxPayInValidation.Outcome.Passed ->
                showError(
                    R.string.send_request_invalid_contact,
                    ServiceError(ServiceError.ErrorType.Unknown)
                )
            is BoxPayInValidation.Outcome.SendersDailyLimitsExceeded,
            is BoxPayInValidation.Outcome.SendersYearlyLimitsExceeded ->
                showLimitReachedDialog(this@BoxPayInConfirmFragment)
            is BoxPayInValidation.Outcome.ReceiversYearlyLimitsExceeded -> {
                // Uses the same text as the matching confirm-error case in showBoxError.
                showError(
                    R.string.occasions_error_receivers_yearly_limit_exceeded,
                    payInValidationResult.serviceError
                )
            }
            is BoxPayInValidation.Outcome.CardNotFound -> {
                showError(
                    R.string.occasions_error_card_not_found,
                    payInValidationResult.serviceError
                )
            }
            is BoxPayInValidation.Outcome.CardExpired -> {
                showError(
                    R.string.occasions_error_card_expired,
                    payInValidationResult.serviceError
                )
            }
            is BoxPayInValidation.Outcome.CardReservation -> {
                showError(
                    R.string.occasions_error_card_reservation_declined,
                    payInValidationResult.serviceError
                )
            }
            is BoxPayInValidation.Outcome.PayInLimitExceeded -> {
                showError(
                    R.string.occasions_error_payin_limit_exceeded,
                    payInValidationResult.serviceError
                )
            }
            is BoxPayInValidation.Outcome.UnknownError -> {
                // Uses the general error text, not the swipe-specific one that showBoxError uses
                // for its unknown case.
                showError(
                    R.string.error_generic_error,
                    payInValidationResult.serviceError
                )
            }
        }.exhaustive
    }

    /**
     * Registered in a property initializer, so it exists before the fragment reaches CREATED, as
     * the Activity Result API requires. Success retries the confirmation, and Cancelled only
     * clears the loading state, which re-enables the slider through the loading observer.
     */
    private val reauthorizationLauncher = registerForActivityResult(
            ReauthorizationContract()
    ) { result ->
        when (result) {
            is ReauthorizationResult.Success -> viewModel.confirmPayment()
            is ReauthorizationResult.Cancelled -> viewModel.hideLoading()
        }.exhaustive
    }

    /**
     * The picker replaces whatever is in the wPaymentSource container and is kept off the back
     * stack, so back presses go to handleBack and not to the picker.
     */
    private fun setupPaymentSourcePicker() {
        parentFragmentManager.replaceFragment(
            R.id.wPaymentSource,
            SelectPaymentSourceButtonFragment.newInstance(
                onPaymentSourceSelected = { source ->
                    viewModel.paymentSource.value = source
                    updateSliderState(source, view?.findViewById<Slider>(ViewIds.slider)!!)
                },
                onPaymentSourcePickerDismissListener = {
                    showPaymentErrorBar(
                        viewModel.paymentSource.value,
                        view?.findViewById<Slider>(ViewIds.slider)!!,
                        view?.findViewById<View>(ViewIds.wBoxPayIn)!!,
                        userNotifier
                    )
                },
                onPaymentSourcePickerErrorListener = { error ->
                    userNotifier.makeError(
                        view?.findViewById<CoordinatorLayout>(ViewIds.wBoxPayIn)!!,
                        error,
                        NotifyException(),
                        null,
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    ).confirm()
                }
            ),
            tag = SelectPaymentSourceButtonFragment.getFragmentTag(),
            addToBackStack = false
        )
    }

    /**
     * Plays only when the app-wide sound preference is on; the rest of the decision is left to
     * playIfRinging.
     */
    private fun playSound() {
        if (AppPreferences.getInstance().isSoundEnabled) {
            MediaPlayerUtils.playIfRinging(mediaPlayer, activity)
        }
    }

    /**
     * The avatar view is looked up inside the w_data_frame layout, and the owner's profile id,
     * alias and name are passed for the image loader's fallback.
     */
    private fun showOwnerData(data: ConfirmPayInData) {
        val imageLoader = ImageLoader.getSharedInstance()

        val context = requireContext()
        val ownerIdentifier = data.ownerProfileId
        val imageView = view
            ?.findViewById<ExpandableConstraintLayout>(ViewIds.w_data_frame)!!
            .findViewById<ImageView>(R.id.riv_user_image)
        val alias = data.ownerUserAlias
        val userName = data.ownerUserName

        imageLoader.displayImageWithFallback(context, null, ownerIdentifier, imageView, alias, userName)
    }

    /**
     * A null loading value counts as not loading. With a source set and loading never posted, the
     * result is true.
     */
    private fun isConfirmEnabled(): Boolean = viewModel.paymentSource.value != null && viewModel.loading.value != true

    /**
     * finish decides both where the notice appears and whether the screen closes. With true, it
     * appears on the activity's content view and navigateUp follows. With false, it appears on
     * this fragment's scroll view and the screen stays.
     */
    private fun showError(
        @StringRes errorMessage: Int?,
        serviceError: ServiceError,
        finish: Boolean = true
    ) {
        // A null resource id leaves message null, so each error type below uses its own fallback
        // text.
        val message = if (errorMessage == null) {
            null
        } else {
            getString(errorMessage)
        }
        if (finish) {
            // The activity content view is used because this fragment is about to be left, and a
            // notice anchored in its own view would go away with it.
            val view: ViewGroup? = requireActivity().findViewById(android.R.id.content)
            view?.let {
                val errorId = serviceError.errorId

                // Every type except TooManyRequests prefers the caller's message and falls back
                // only when it is null or empty. For example, Timeout with a null message shows
                // the network-timeout text. TooManyRequests always shows its own text and ignores
                // message.
                val defaultMessage = when (serviceError.errorType) {
                    ServiceError.ErrorType.Timeout -> message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_network_timeout_connection)

                    ServiceError.ErrorType.TooManyRequests -> it.context.getString(R.string.error_too_many_requests)

                    ServiceError.ErrorType.Connection -> message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_no_internet_connection_message)

                    ServiceError.ErrorType.Io -> message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_communication_timed_out)

                    ServiceError.ErrorType.HighRiskActionAuthorization -> { message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_generic_error) }

                    ServiceError.ErrorType.Backend -> { message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_generic_error) }

                    ServiceError.ErrorType.NotFound -> { message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_generic_error) }

                    ServiceError.ErrorType.AccessTokenExpired -> {
                        message.takeUnless { it.isNullOrEmpty() }
                            ?: it.context.getString(R.string.error_generic_error)
                    }

                    ServiceError.ErrorType.Unknown -> { message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_generic_error) }
                }.exhaustive

                // The server's error id is added in parentheses when present. With errorId 42, the
                // text "X" becomes "X (42)". With no id, the text is unchanged.
                val messageWithId = if (!errorId.isNullOrEmpty()) "$defaultMessage ($errorId)" else defaultMessage
                // Takes the top frame of a freshly created NotifyException's stack trace, so the
                // error details carry the class, method, file and line where it was created.
                val callPoint = NotifyException().stackTrace[0]
                val methodInfo = "at ${callPoint.className}.${callPoint.methodName}(${callPoint.fileName}:${callPoint.lineNumber})"
                userNotifier.makeErrorDetails(it,
                    ErrorDetails(messageWithId, methodInfo, serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
            // Runs even when there is no content view and no notice was shown, so finish = true
            // always leaves the screen.
            findNavController().navigateUp()
        } else {
            // When the view is already gone, the safe call skips the notice entirely and, since
            // finish is false, nothing else happens.
            view?.findViewById<NestedScrollView>(ViewIds.scrollView)?.let {
                val errorId = serviceError.errorId

                // Uses the same message choice as the finish branch above. A change to one mapping
                // has to be made in both.
                val defaultMessage = when (serviceError.errorType) {
                    ServiceError.ErrorType.Timeout -> message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_network_timeout_connection)

                    ServiceError.ErrorType.TooManyRequests -> it.context.getString(R.string.error_too_many_requests)

                    ServiceError.ErrorType.Connection -> message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_no_internet_connection_message)

                    ServiceError.ErrorType.Io -> message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_communication_timed_out)

                    ServiceError.ErrorType.HighRiskActionAuthorization -> { message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_generic_error) }

                    ServiceError.ErrorType.Backend -> { message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_generic_error) }

                    ServiceError.ErrorType.NotFound -> { message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_generic_error) }

                    ServiceError.ErrorType.AccessTokenExpired -> { message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_generic_error) }

                    ServiceError.ErrorType.Unknown -> { message.takeUnless { it.isNullOrEmpty() }
                        ?: it.context.getString(R.string.error_generic_error) }
                }.exhaustive

                val messageWithId = if (!errorId.isNullOrEmpty()) "$defaultMessage ($errorId)" else defaultMessage

                // Builds the same location text as in the finish branch, with the same stack-frame
                // rule.
                val callPoint = NotifyException().stackTrace[0]
                val methodInfo = "at ${callPoint.className}.${callPoint.methodName}(${callPoint.fileName}:${callPoint.lineNumber})"
                userNotifier.makeErrorDetails(it,
                    ErrorDetails(messageWithId, methodInfo, serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
        }
    }
}
