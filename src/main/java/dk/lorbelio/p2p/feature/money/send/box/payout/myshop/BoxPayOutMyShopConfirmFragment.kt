/*
 * Drives a confirm-payment screen whose view model publishes receipt data, confirmation, loading
 * state and transfer failures as LiveData, which initViewModel observes. Receipt data switches the
 * screen to a receipt, shows the share item and plays a sound; failures become notifications, a
 * limit dialog or a reauthorization launch, and a successful reauthorization calls confirmPayment
 * again. Back navigation first reports the payment as rejected, and a screen recreated from saved
 * state leaves at once. The MediaPlayer lives from onViewCreated to onDestroyView, and
 * receiptControl must be inflated in onCreateView before its root view is added to the printer in
 * onViewCreated.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.myshop

import dk.lorbelio.p2p.helper.showLimitReachedDialog
import dk.lorbelio.p2p.helper.launchLimitsFlow
import android.content.Context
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
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.MyShopPayoutBinding
import dk.lorbelio.p2p.feature.activity.general.payment.box.payout.myshop.PayOutMyShopReceiptScreen
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopReceiptData
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.service.box.TransferFailure
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer

class BoxPayOutMyShopConfirmFragment : InjectableBindingFragment<MyShopPayoutBinding, BoxPayOutMyShopConfirmViewModel>() {

    /**
     * Must be assigned before any failure is handled, since every notification in handleResult
     * goes through it.
     */
    lateinit var userNotifier: NotifyFactory

    /**
     * Inflated in onCreateView, attached to the receipt printer in onViewCreated and bound in
     * initViewModel; it is also what the share action sends.
     */
    lateinit var receiptControl: PayOutMyShopReceiptScreen

    /**
     * Null before onViewCreated and after onDestroyView.
     */
    private var mediaPlayer: MediaPlayer? = null

    override val layoutId = R.layout.fragment_box_pay_out_my_shop_confirm

    /**
     * Returning true consumes the back press, so goBack's navigateUp is the only navigation that
     * happens.
     */
    override fun onBackPressed(): Boolean {
        goBack()
        return true
    }

    /**
     * Only requestCode and resultCode are forwarded, so the Intent data is not used here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        requireActivity().launchLimitsFlow(requestCode, resultCode)
    }

    /**
     * The rejection is reported before navigateUp, while the view model is still reachable from
     * this fragment.
     */
    fun goBack() {
        viewModel.onPaymentRejected()
        findNavController().navigateUp()
    }

    /**
     * Registered as a property initializer because an activity result launcher has to be
     * registered before the fragment is started; cancelling only clears loading, so the user can
     * swipe again.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) { result ->
        when (result) {
            is ReauthorizationResult.Success -> viewModel.confirmPayment()
            is ReauthorizationResult.Cancelled -> viewModel.hideLoading()
        }.exhaustive
    }

    /**
     * Each case except the limit and reauthorization cases builds ErrorDetails from a message, the
     * trace line of a fresh NotifyException (whose top frame is this method) and the ServiceError.
     */
    private fun handleResult(result: TransferFailure) {
        when (result) {
            is TransferFailure.ReceiverAccountDoesNotExist -> {
                // The fallback string is shown only when the error type leaves a user message in
                // place, as getServiceErrorMessage decides.
                userNotifier.makeErrorDetails(
                    requireView(),
                    ErrorDetails(
                        requireView().context.getServiceErrorFallbackMessage(result.serviceError, R.string.occasions_error_target_account_does_not_exist),
                        NotifyException().stackTrace[0].toTraceLine(),
                        result.serviceError
                    ),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
            is TransferFailure.ReservationTimedOut -> {
                userNotifier.makeErrorDetails(
                    requireView(),
                    ErrorDetails(
                        requireView().context.getServiceErrorFallbackMessage(result.serviceError, R.string.occasions_error_payment_timed_out),
                        NotifyException().stackTrace[0].toTraceLine(),
                        result.serviceError
                    ),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
            is TransferFailure.ReceiversYearlyLimitWouldBeExceeded -> {
                userNotifier.makeErrorDetails(
                    requireView(),
                    ErrorDetails(
                        requireView().context.getServiceErrorFallbackMessage(result.serviceError, R.string.occasions_error_receivers_yearly_limit_exceeded),
                        NotifyException().stackTrace[0].toTraceLine(),
                        result.serviceError
                    ),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
            is TransferFailure.SendersDailyLimitsExceeded -> {
                // This dialog can start an activity whose result is passed to launchLimitsFlow
                // in onActivityResult.
                showLimitReachedDialog(this)
            }
            is TransferFailure.SendersYearlyLimitWouldBeExceeded -> {
                showLimitReachedDialog(this)
            }
            is TransferFailure.PaymentStillProcessing -> {
                userNotifier.makeErrorDetails(
                    requireView(),
                    ErrorDetails(
                        requireView().context.getServiceErrorFallbackMessage(result.serviceError, R.string.occasions_error_intrepid_payment_started),
                        NotifyException().stackTrace[0].toTraceLine(),
                        result.serviceError
                    ),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
            is TransferFailure.GenericError -> {
                // GenericError carries a throwable rather than a ServiceError, so makeError is
                // used instead of ErrorDetails.
                userNotifier.makeError(requireView(), result.throwable, NotifyException(), null, NotifyLength.Short, NotifyType.Error).confirm()
            }
            is TransferFailure.ApiError -> {
                // No fallback is passed, so each error type falls to its own default string rather
                // than a screen-specific one.
                userNotifier.makeErrorDetails(
                    requireView(),
                    ErrorDetails(
                        requireView().context.getServiceErrorMessage(result.serviceError),
                        NotifyException().stackTrace[0].toTraceLine(),
                        result.serviceError
                    ),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
            is TransferFailure.UnknownError -> {
                userNotifier.makeErrorDetails(
                    requireView(),
                    ErrorDetails(
                        requireView().context.getServiceErrorFallbackMessage(result.serviceError, R.string.occasions_error_on_swipe),
                        NotifyException().stackTrace[0].toTraceLine(),
                        result.serviceError
                    ),
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()
            }
            is TransferFailure.HighRiskActionAuthorizationError -> {
                // The outcome arrives in the reauthorizationLauncher callback, which retries or
                // clears loading.
                reauthorizationLauncher.launchWithoutArgs()
            }
        }.exhaustive
    }

    // Uses the given message resource unless the error type has a message of its own
    private fun Context.getServiceErrorFallbackMessage(serviceError: ServiceError, fallbackMessageRes: Int): String =
        getServiceErrorMessage(serviceError, this.getString(fallbackMessageRes))

    // User facing message for the error type, with the error id appended when there is one
    private fun Context.getServiceErrorMessage(serviceError: ServiceError, userMessage: String? = null): String {
        val errorId = serviceError.errorId
        // For example, Timeout with userMessage null or empty yields
        // error_network_timeout_connection, while a non-empty userMessage is kept as is.
        val message = when (serviceError.errorType) {
            // TooManyRequests ignores any userMessage, so a fallback from
            // getServiceErrorFallbackMessage is never shown for it.
            ServiceError.ErrorType.TooManyRequests -> {
                this.getString(R.string.error_too_many_requests)
            }
            ServiceError.ErrorType.Timeout -> {
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: this.getString(R.string.error_network_timeout_connection)
            }
            ServiceError.ErrorType.Io -> {
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: this.getString(R.string.error_communication_timed_out)
            }
            ServiceError.ErrorType.Connection -> {
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: this.getString(R.string.error_no_internet_connection_message)
            }
            // These types share the generic string when no non-empty userMessage is given.
            ServiceError.ErrorType.AccessTokenExpired,
            ServiceError.ErrorType.Backend,
            ServiceError.ErrorType.NotFound,
            ServiceError.ErrorType.HighRiskActionAuthorization -> {
                userMessage.takeUnless { it.isNullOrEmpty() }
                    ?: this.getString(R.string.error_generic_error)
            }
            ServiceError.ErrorType.Unknown -> userMessage.takeUnless { it.isNullOrEmpty() }
                ?: this.getString(R.string.error_generic_error)
        }.exhaustive
        // With message "Payment failed" and errorId "A1" the result is "Payment failed (A1)"; a
        // null or empty id leaves the message alone.
        return if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
    }

    /**
     * Formats the frame like a JVM stack trace line, giving class, method, file and line number.
     */
    private fun StackTraceElement.toTraceLine(): String = "at $className.$methodName($fileName:$lineNumber)"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, and the screen is left rather
        // than restored.
        if (null != savedInstanceState) {
            // Leave the screen when it is recreated from a saved state
            findNavController().navigateUp()
        }
    }

    private fun showReceipt(transaction: PayOutMyShopReceiptData) {
        setTitleText(getString(R.string.receipt_title))
        // Safe call because the menu may not have been created yet, in which case the item stays
        // hidden.
        shareMenuItem?.isVisible = true
        // The sound plays before the transaction is set and printing is requested.
        playReceiptSound()
        receiptControl.setTransaction(transaction)
        (view?.findViewById(ViewIds.receiptPrinter) as ReceiptPrinter).requestPrint()
    }

    private fun playReceiptSound() {
        // Sound plays only when the app preference allows it; mediaPlayer may be null here.
        if (AppPreferences.getInstance().isSoundEnabled) {
            MediaPlayerUtils.playIfRinging(mediaPlayer, context)
        }
    }

    /**
     * True only when loadingState holds false; true and null both give false.
     */
    private val isConfirmationBlocked get() = viewModel.loadingState.value == false

    /**
     * Set in onCreateOptionsMenu; showReceipt makes it visible.
     */
    private var shareMenuItem: MenuItem? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_box, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Done before super.onCreateView so the receipt binding exists by the time onViewCreated
        // adds its root view.
        receiptControl.inflateBinding(inflater, container)
        // Without this, onCreateOptionsMenu is not called and shareMenuItem stays null.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the field afterwards keeps later calls from getting a released player.
        MediaPlayerUtils.stopAndRelease(mediaPlayer)
        mediaPlayer = null
    }

    override fun initViewModel(viewModel: BoxPayOutMyShopConfirmViewModel) {
        super.initViewModel(viewModel)

        // Observers use viewLifecycleOwner, so they stop with the view and are registered again
        // for a new one; null values are skipped.
        viewModel.receiptData.observe(viewLifecycleOwner) {
            if (null != it) showReceipt(transaction = it)
        }

        // A non-null confirmation animates the slider back to its start.
        viewModel.paymentConfirmed.observe(viewLifecycleOwner) {
            if (null != it) {
                (view?.findViewById(ViewIds.slider) as Slider?)?.resetProgressAnimated()
            }
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (null != it) {
                (view?.findViewById(ViewIds.slider) as Slider?)?.isEnabled = isConfirmationBlocked
            }
        }

        // Unlike the other observers, no null check is made before passing the value on.
        viewModel.errorEvents.observe(viewLifecycleOwner) {
            handleResult(it)
        }

        // Bound after this fragment's observers are in place.
        receiptControl.bindViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Other items return false so they are left to other handlers.
        return when (item.itemId) {
            R.id.action_share -> {
                ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleText(getString(R.string.send_money_title))
        // Created on each new view, matching the release in onDestroyView.
        mediaPlayer = MediaPlayerUtils.createPlayer(context, R.raw.sent_receipt)
        (this.view?.findViewById(ViewIds.receiptPrinter) as ReceiptPrinter).addToReceipt(receiptControl.getRootView())
    }
}
