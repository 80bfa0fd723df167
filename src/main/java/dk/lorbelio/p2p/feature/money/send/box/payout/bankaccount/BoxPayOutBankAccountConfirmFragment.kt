/*
 * Runs the confirm step of a bank-account payout from a box. The user confirms with a slider, and
 * once the view model publishes receipt data the same screen becomes a receipt that can be shared
 * and plays a sound. onCreateView inflates the receipt view, onViewCreated attaches it to the
 * receipt printer, and initViewModel then observes processing, confirmation, errors and receipt
 * data. Payment errors become notifications, limit dialogs or a reauthorization prompt. After
 * reauthorization, success retries confirmPayment and cancellation calls clearProcessing.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.bankaccount

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ReceiptSliderBinding
import dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank.PayOutBankReceiptView
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountReceiptData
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
import dk.lorbelio.p2p.feature.util.extensions.setBoldTitle
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.helper.launchLimitsFlow as handleLimitsActivityResult
import dk.lorbelio.p2p.helper.showLimitReachedDialog
import dk.lorbelio.p2p.service.box.PaymentError
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import javax.inject.Inject

class BoxPayOutBankAccountConfirmFragment :
    InjectableBindingFragment<ReceiptSliderBinding, BoxPayOutBankAccountConfirmViewModel>() {

    override val layoutId: Int = R.layout.fragment_box_pay_out_account_confirm

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var receiptControl: PayOutBankReceiptView

    /**
     * Created in onViewCreated and released and nulled in onDestroyView, so it exists only while
     * the view does; playReceiptSound may hand it on as null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Stays null until the options menu is inflated, so showReceipt's safe call does not reveal
     * the share item if the receipt arrives earlier.
     */
    private var shareMenuItem: MenuItem? = null

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) {
        when (it) {
            is ReauthorizationResult.Success -> viewModel.confirmPayment()
            is ReauthorizationResult.Cancelled -> viewModel.clearProcessing()
        }.exhaustive
    }

    /**
     * Always reports the back press as handled, after recording the rejection in navigateBack.
     */
    override fun onBackPressed(): Boolean {
        navigateBack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Leave the confirmation screen when it is restored from saved state
        if (savedInstanceState != null) {
            findNavController().navigateUp()
        }
    }

    /**
     * Passes the request and result codes of every result to the limits-flow helper; the returned
     * Intent is not forwarded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        requireActivity().handleLimitsActivityResult(
            requestCode,
            resultCode
        )
    }

    /**
     * The share item is kept so showReceipt can make it visible later.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_box, menu)
        shareMenuItem = menu.findItem(R.id.action_share)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before onViewCreated, which adds receiptControl.getRootView() to the receipt
        // printer.
        receiptControl.inflateBinding(inflater, container)
        // Without this flag onCreateOptionsMenu is not called and the share action never appears.
        setHasOptionsMenu(true)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Observers are bound to viewLifecycleOwner and reach the slider through view?., so updates
     * arriving without a view do nothing.
     */
    override fun initViewModel(viewModel: BoxPayOutBankAccountConfirmViewModel) {
        super.initViewModel(viewModel)

        // Re-evaluates the slider whenever processing changes, using the same rule as
        // isSliderEnabled.
        viewModel.processing.observe(viewLifecycleOwner, Observer {
            view?.findViewById<Slider>(ViewIds.slider)?.setEnabled(isSliderEnabled())
        })

        viewModel.confirmed.observe(viewLifecycleOwner, Observer {
            // A null confirmation is skipped; any other value animates the slider back to its
            // start.
            if (it == null) return@Observer

            view?.findViewById<Slider>(ViewIds.slider)?.resetProgressAnimated()
        })

        viewModel.errorEvents.observe(viewLifecycleOwner, Observer {
            handleBoxEvent(it)
        })

        // Null receipt data is skipped; a value turns the screen into the receipt.
        viewModel.receiptData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showReceipt(it)
            }
        })

        // Bound only after the fragment's own observers are attached.
        receiptControl.bindViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        MediaPlayerUtils.stopAndRelease(mediaPlayer)
        mediaPlayer = null
    }

    /**
     * Public so code outside onBackPressed can leave the same way, tracking the rejection before
     * navigating up.
     */
    fun navigateBack() {
        viewModel.trackPaymentRejected()
        findNavController().navigateUp()
    }

    /**
     * The transaction must be set before requestPrint so the printer prints filled-in data; the !!
     * throws if the printer view is absent.
     */
    private fun showReceipt(data: PayOutBankAccountReceiptData) {
        setBoldTitle(getString(R.string.receipt_title))
        shareMenuItem?.isVisible = true
        playReceiptSound()

        receiptControl.setTransaction(data)
        view?.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)!!.requestPrint()
    }

    /**
     * Skipped entirely when sound is disabled in app preferences; otherwise the decision to play
     * is left to playIfRinging.
     */
    private fun playReceiptSound() {
        if (!AppPreferences.getInstance().isSoundEnabled) return
        MediaPlayerUtils.playIfRinging(mediaPlayer, context)
    }

    /**
     * Only the share action is consumed; returning false lets other handlers deal with any other
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_share) {
            ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBoldTitle(getString(R.string.send_money_title))

        // Applies the processing rule at creation too, so a recreated view whose payment is still
        // processing starts with the slider disabled.
        this.view?.findViewById<Slider>(ViewIds.slider)!!.setEnabled(isSliderEnabled())
        mediaPlayer = MediaPlayerUtils.createPlayer(context, R.raw.sent_receipt)

        // Needs the receipt view inflated in onCreateView; the !! throws if the layout has no
        // receipt printer.
        this.view?.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)!!.addToReceipt(receiptControl.getRootView())
    }

    /**
     * A null processing value counts as not processing: null gives true, false gives true, true
     * gives false.
     */
    private fun isSliderEnabled() = viewModel.processing.value != true

    /**
     * Each error type gets one reaction: the generic error shows its throwable, high-risk
     * authorization launches reauthorization, both sender limits open the same limit dialog, and
     * the rest pass their service error with an optional screen-specific message.
     */
    private fun handleBoxEvent(e: PaymentError) {
        when (e) {
            is PaymentError.GenericError -> userNotifier.makeError(requireView(), e.throwable, NotifyException(), null, NotifyLength.Long, NotifyType.Error).confirm()

            is PaymentError.HighRiskActionAuthorizationError -> reauthorizationLauncher.launchWithoutArgs()
            is PaymentError.ApiError -> showServiceError(e.serviceError, null)
            is PaymentError.UnknownError -> showServiceError(e.serviceError, getString(R.string.occasions_error_on_swipe))
            is PaymentError.PaymentStillProcessing -> showServiceError(e.serviceError, getString(R.string.occasions_error_intrepid_payment_started))

            is PaymentError.SendersDailyLimitExceeded -> showLimitReachedDialog(this)
            is PaymentError.SendersYearlyLimitExceeded -> showLimitReachedDialog(this)

            is PaymentError.ReceiversYearlyLimitExceeded -> showServiceError(e.serviceError, getString(R.string.occasions_error_receivers_yearly_limit_exceeded))
            is PaymentError.ReservationTimedOut -> showServiceError(e.serviceError, getString(R.string.occasions_error_payment_timed_out))
            is PaymentError.ReceiverAccountMissing -> showServiceError(e.serviceError, getString(R.string.occasions_error_target_account_does_not_exist))
        }.exhaustive
    }

    // Inlined so that the captured stack frame points at the calling handler
    @Suppress("NOTHING_TO_INLINE")
    private inline fun showServiceError(serviceError: ServiceError, userMessage: String?) {
        // Picks the message by error type. TooManyRequests always uses its own string, while every
        // other type prefers userMessage and falls back to a type-specific default when it is null
        // or empty; for example, Timeout with a null message yields the network-timeout string.
        val container = requireView()
        val context = container.context
        val errorId = serviceError.errorId
        val message = when (serviceError.errorType) {
            ServiceError.ErrorType.TooManyRequests -> {
                context.getString(R.string.error_too_many_requests)
            }
            ServiceError.ErrorType.Timeout -> {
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
        // An error id, when present, is appended in parentheses, giving "message (id)".
        val text = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
        val element = NotifyException().stackTrace[0]
        // Formatted like a stack-trace line so ErrorDetails can point to where the error was
        // shown.
        val location = "at ${element.className}.${element.methodName}(${element.fileName}:${element.lineNumber})"
        // ErrorDetails carries the display text, the location and the original ServiceError, shown
        // as a long error notification.
        userNotifier.makeErrorDetails(container, ErrorDetails(text, location, serviceError), NotifyLength.Long, NotifyType.Error).confirm()
    }
}
