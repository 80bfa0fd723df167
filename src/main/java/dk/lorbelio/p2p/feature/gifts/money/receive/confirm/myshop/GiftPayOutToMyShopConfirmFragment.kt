/*
 * Confirms paying out a received money gift to a My Shop, and on success turns the same screen
 * into a receipt. The view model drives it through LiveData observed in initViewModel. Submit
 * failures and payout-detail load failures become error notifications. A success fills the
 * ReceiptControl receipt, retitles the screen and requests a print, while detail and slider events
 * go to the tracker. A high-risk failure launches reauthorization, whose result either re-runs the
 * slider confirmation or resets the slider.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop

import app.action.GiftState
import app.action.PayTarget
import android.app.Activity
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
import dk.lorbelio.p2p.databinding.FragmentGiftPayOutToMyShopConfirmBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptData
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.MyShopReceiptViewModel
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop.ReceiptControl
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.createReceiptPlayer
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.prepare
import dk.lorbelio.p2p.feature.util.extensions.releasePlayer
import dk.lorbelio.p2p.feature.util.extensions.setTitleRes
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_gift_pay_out_to_my_shop_confirm.*
import app.links.LinkOpener.openLinkFromFragment
import app.mvi.TrackingManager

class GiftPayOutToMyShopConfirmFragment :
    InjectableBindingFragment<FragmentGiftPayOutToMyShopConfirmBinding, GiftPayOutToMyShopConfirmViewModel>() {

    /**
     * Inflated by the base class; the synthetic imports resolve slider and receiptPrinter against
     * this layout.
     */
    override val layoutId = R.layout.fragment_gift_pay_out_to_my_shop_confirm

    /**
     * Created lazily on first use, which is inflateBinding in onCreateView, so it exists before
     * onViewCreated reads its root view. It is not tied to account-to-account transfers.
     */
    private val payoutModel by lazy {
        ReceiptControl(
            viewModel = MyShopReceiptViewModel(resources, isAccountToAccount = false),
            parent = this
        )
    }

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker:  TrackingManager

    /**
     * Lives only between onViewCreated, which creates it, and onDestroyView, which releases it and
     * sets it back to null.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * When the fragment is recreated from saved state, it pops itself off the navigation back
     * stack instead of restoring the confirmation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The receipt binding must be inflated here so payoutModel.getRootView() has a view when
        // onViewCreated attaches it to receiptPrinter.
        payoutModel.inflateBinding(inflater, container)
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        mediaPlayer?.let {
            it.releasePlayer()
        }
        mediaPlayer = null
        super.onDestroyView()
    }

    /**
     * Back always finishes the host activity with RESULT_OK and returns true, so back never just
     * pops this fragment.
     */
    override fun onBackPressed(): Boolean {
        requireActivity().apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
        return true
    }

    /**
     * Continues the confirmation after a successful reauthorization.
     * If the reauthorization was dismissed, the slider is slid back.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) { result ->
        when (result) {
            is ReauthorizationResult.Success -> viewModel.onSliderConfirmed()
            is ReauthorizationResult.Cancelled -> {
                slider.resetProgressAnimated()
                viewModel.hideLoading()
            }
        }.exhaustive
    }

    /**
     * Observers use viewLifecycleOwner, so they stop with the view and are registered again if the
     * view is recreated.
     */
    override fun initViewModel(viewModel: GiftPayOutToMyShopConfirmViewModel) {
        super.initViewModel(viewModel)
        viewModel.submitResults.observe(viewLifecycleOwner) { result ->
            handleConfirmState(result)
        }

        viewModel.payOutDetailsResult.observe(viewLifecycleOwner) { result ->
            showPayoutFailure(result)
        }

        // A successful confirmation tracks the CompletePayment event, binds the receipt view
        // model, fills the receipt, retitles the screen, asks receiptPrinter to print and calls
        // stopSound.
        viewModel.confirmSuccess.observe(viewLifecycleOwner) { result ->
            trackPayOutStarted(result.amount)
            payoutModel.bindViewModel()
            // Only amount, date, shop fields and the transaction id come from the result. The
            // debtor account and card fields are set to empty strings.
            payoutModel.setTransaction(
                MyShopReceiptData(
                    amount = result.amount,
                    date = result.date,
                    myShopName = result.myShopName,
                    myShopAlias = result.myShopAlias,
                    myShopId = result.myShopId,
                    debAccountTp = "",
                    debAccount = "",
                    maskedCardNo = "",
                    cardType = "",
                    id = result.eTransactionId
                )
            )
            setTitleRes(R.string.receipt_title)
            receiptPrinter.requestPrint()
            stopSound()
        }

        // Each emission of detailsState sends a ReceiveAmount tracking event with that amount.
        viewModel.detailsState.observe(viewLifecycleOwner) { payoutData ->
            trackPayOutFailed(payoutData.amount)
        }

        // The slider event payload is ignored. The ConfirmPayment event uses the current
        // detailsState amount, and nothing is tracked while detailsState has no value.
        viewModel.sliderEvents.observe(viewLifecycleOwner) {
            viewModel.detailsState.value?.let {
                trackPayOutCompleted(it.amount)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.itemHelp -> {
                // Opens the payout help URL. The notifier is passed in for openLinkFromFragment's
                // own use.
                openLinkFromFragment(
                    fragment = this,
                    url = getString(R.string.gifts_receiver_payout_url),
                    userNotifier = userNotifier
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mediaPlayer = createReceiptPlayer(requireContext())
        // Places the receipt view inside receiptPrinter, so the later requestPrint in the success
        // observer has content.
        receiptPrinter.addToReceipt(payoutModel.getRootView())
    }

    /**
     * Calls the player's prepare extension with the context. It does nothing when the player is
     * null, such as after onDestroyView.
     */
    private fun stopSound() {
        mediaPlayer?.let {
            it.prepare(requireContext())
        }
    }

    /**
     * The slider is reset for every failure except HighRiskAction. That case is left pending for
     * reauthorizationLauncher, whose callback either confirms again or resets the slider itself.
     */
    private fun handleConfirmState(state: ReceiveResult.Failure) {
        if (state !is ReceiveResult.Failure.HighRiskAction) {
            slider.resetProgressAnimated()
        }
        // GenericError shows the service error directly. Each other failure builds ErrorDetails
        // from a localized message, the first stack frame of a new NotifyException as the call
        // site, and the state's service error. All are shown as short error notifications.
        when (state) {
            is ReceiveResult.Failure.GenericError -> userNotifier.makeServiceError(
                container = requireView(),
                serviceError = state.serviceError,
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()

            is ReceiveResult.Failure.HighRiskAction -> reauthorizationLauncher.launchWithoutArgs()

            is ReceiveResult.Failure.AlreadyPaidOut -> userNotifier.makeErrorDetails(
                container = requireView(),
                errorDetails = ErrorDetails(getString(R.string.gifts_error_pay_out_already_paid_out), NotifyException().stackTrace[0].toString(), state.serviceError),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()

            is ReceiveResult.Failure.ReceiverBlocked -> userNotifier.makeErrorDetails(
                container = requireView(),
                errorDetails = ErrorDetails(getString(R.string.gifts_error_5001), NotifyException().stackTrace[0].toString(), state.serviceError),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()

            is ReceiveResult.Failure.SendersDailyLimitExceeded -> userNotifier.makeErrorDetails(
                container = requireView(),
                errorDetails = ErrorDetails(getString(R.string.gifts_error_sender_daily_limit_exceeded), NotifyException().stackTrace[0].toString(), state.serviceError),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()

            is ReceiveResult.Failure.SendersYearlyLimitExceeded -> userNotifier.makeErrorDetails(
                container = requireView(),
                errorDetails = ErrorDetails(getString(R.string.gifts_error_sender_yearly_limit_exceeded), NotifyException().stackTrace[0].toString(), state.serviceError),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()

            is ReceiveResult.Failure.ReceiversYearlyLimitExceeded -> userNotifier.makeErrorDetails(
                container = requireView(),
                errorDetails = ErrorDetails(getString(R.string.gifts_error_mft_5004), NotifyException().stackTrace[0].toString(), state.serviceError),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()

            is ReceiveResult.Failure.GenericGiftsError -> userNotifier.makeErrorDetails(
                container = requireView(),
                errorDetails = ErrorDetails(getString(R.string.gifts_error_generic_payout_error), NotifyException().stackTrace[0].toString(), state.serviceError),
                length = NotifyLength.Short,
                type = NotifyType.Error
            ).confirm()
        }.exhaustive
    }

    /**
     * A service error shows the server's error. An unexpected error shows the throwable, with a
     * new NotifyException marking where the notification was raised.
     */
    private fun showPayoutFailure(state: GetMyShopPayOutDetailsResult.PayOutDetailsLoadFailure) {
        when (state) {
            is GetMyShopPayOutDetailsResult.PayOutDetailsLoadFailure.PayOutDetailsServiceError -> {
                userNotifier.makeServiceError(
                    container = requireView(),
                    serviceError = state.serviceError,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
            is GetMyShopPayOutDetailsResult.PayOutDetailsLoadFailure.PayOutDetailsUnexpectedError -> {
                userNotifier.makeError(
                    container = requireView(),
                    exception = state.throwable,
                    userNotifierInvocationPoint = NotifyException(),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }

    /**
     * Sends the CompletePayment event for a My Shop payout, with the BigDecimal amount converted
     * to Double.
     */
    private fun trackPayOutStarted(amount: BigDecimal) {
        tracker.track(GiftState.PayoutState.CompletePayment(amount.toDouble(), PayTarget.PayToMyShop))
    }

    /**
     * Sends the ConfirmPayment event for a My Shop payout; it is called from the slider event
     * observer.
     */
    private fun trackPayOutCompleted(amount: BigDecimal) {
        tracker.track(GiftState.PayoutState.ConfirmPayment(amount.toDouble(), PayTarget.PayToMyShop))
    }

    /**
     * Sends the ReceiveAmount event for a My Shop payout; it is called on each detailsState
     * emission.
     */
    private fun trackPayOutFailed(amount: BigDecimal) {
        tracker.track(GiftState.PayoutState.ReceiveAmount(amount.toDouble(), PayTarget.PayToMyShop))
    }
}
