/*
 * Runs the screen where a received money gift is confirmed and paid out to the user's own account,
 * and then turns that screen into a printed receipt. The view model sends results through
 * LiveData. Failures go to showPayOutState, already-paid-out events go to showError, and a receipt
 * builds and prints the receipt view and plays a sound. Payout details and slider resets only feed
 * tracking. A high-risk failure starts reauthorization, which either retries the confirmation or
 * resets the slider. The media player exists only between onViewCreated and onDestroyView.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self

import app.action.PayTarget
import app.action.GiftState.PayoutState
import android.app.Activity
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
import dk.lorbelio.p2p.databinding.FragmentGiftPayOutToSelfConfirmBinding
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.MoneyGiftPayOutSelfReceiptControlData
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptPresenter
import dk.lorbelio.p2p.feature.gifts.money.receive.payout.self.GiftPayOutSelfReceiptView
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
import app.links.LinkOpener.openLinkFromFragment
import app.mvi.TrackingManager
import java.math.BigDecimal

class GiftPayOutToSelfConfirmFragment : InjectableBindingFragment<FragmentGiftPayOutToSelfConfirmBinding, GiftPayOutToSelfConfirmViewModel>() {

    override val layoutId: Int = R.layout.fragment_gift_pay_out_to_self_confirm
    /**
     * Built lazily on first access, which is inflateBinding in onCreateView, so resources are
     * available by then. The same instance later supplies the receipt root view and gets the
     * transaction data.
     */
    private val payOutViewModel by lazy {
        GiftPayOutSelfReceiptView(
            GiftPayOutSelfReceiptPresenter(resources, false),
            this
        )
    }

    /**
     * Set in onViewCreated, then released and cleared in onDestroyView. While it is null,
     * playReceiptSound does nothing.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Both must be assigned before any notification or tracking call, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userNotifier: NotifyFactory
    lateinit var tracker: TrackingManager

    /**
     * AndroidX requires result launchers to be registered before the fragment is created, hence a
     * property initializer. Success repeats the slider confirmation through the view model.
     * Cancelled undoes the state left by the high-risk failure. exhaustive makes the when fail to
     * compile if a result type is not handled.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) {
        when (it) {
            is ReauthorizationResult.Success -> viewModel
                .onSliderConfirmed()
            is ReauthorizationResult.Cancelled -> {
                // showPayOutState skips the slider reset for high-risk failures, so the slider is
                // reset here once the user backs out of reauthorization.
                requireView().findViewById<Slider>(ViewIds.slider)
                    .resetProgressAnimated()
                viewModel.hideLoading()
            }
        }.exhaustive
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the fragment is recreated from saved state, it leaves this destination instead of
        // showing the confirmation again.
        if (savedInstanceState != null) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The receipt binding is inflated before the base view is created, so its root exists when
        // onViewCreated adds it to the receipt printer.
        payOutViewModel.inflateBinding(inflater, container)

        // Without this, onCreateOptionsMenu is not called and the help item never appears.
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mediaPlayer = createReceiptPlayer(requireContext())
        // The receipt view is added to the printer right away but filled in only when a receipt
        // event arrives.
        requireView().findViewById<ReceiptPrinter>(ViewIds.receiptPrinter).addToReceipt(payOutViewModel.getRootView())
    }

    override fun initViewModel(viewModel: GiftPayOutToSelfConfirmViewModel) {
        super.initViewModel(viewModel)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // requireView inside them does not run against a missing view.
        viewModel.confirmErrors.observe(viewLifecycleOwner) { showPayOutState(it) }
        viewModel.alreadyPaidOutEvents.observe(viewLifecycleOwner) { showError(it) }
        // The order matters. The receipt view is bound and filled before the title changes and
        // printing starts, and the sound plays last.
        viewModel.receipt.observe(viewLifecycleOwner) {
            trackPayOutAmount(it.amount)

            payOutViewModel.bindViewModel()
            // Only the amount, date, giver and id come from the receipt. The account and card
            // fields are passed as empty strings.
            payOutViewModel.setTransaction(
                MoneyGiftPayOutSelfReceiptControlData(
                    amount = it.amount,
                    date = it.date,
                    giverName = it.giverName,
                    giverAlias = it.giverAlias,
                    giverProfileId = it.giverProfileId,
                    debAccountTp = "",
                    debAccount = "",
                    maskedCardNo = "",
                    cardType = "",
                    id = it.id
                )
            )
            setTitleRes(R.string.receipt_title)
            requireView()
                .findViewById<ReceiptPrinter>(ViewIds.receiptPrinter)
                .requestPrint()
            playReceiptSound()
        }

        viewModel.details.observe(viewLifecycleOwner) { trackPayOutAmountViewed(it.amount) }
        // Each slider reset is counted as a confirmation for tracking, using whatever details are
        // loaded at that moment.
        viewModel.sliderResetEvents.observe(viewLifecycleOwner,
            ConfirmedAmountObserver(viewModel, this))
    }

    // Tracks the amount of the currently loaded payout details on every event.
    private class ConfirmedAmountObserver(
        private val viewModel: GiftPayOutToSelfConfirmViewModel,
        private val fragment: GiftPayOutToSelfConfirmFragment
    ) : Observer<Unit> {
        /**
         * If details have not arrived yet, the event is dropped and nothing is tracked.
         */
        override fun onChanged(t: Unit) {
            viewModel.details.value?.let {
                fragment.trackPayOutAmountConfirmed(it.amount)
            }
        }
    }

    /**
     * Back always ends the hosting activity with RESULT_OK, whatever stage the payout is in, and
     * returns true so no other handler runs.
     */
    override fun onBackPressed(): Boolean {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.itemHelp -> {
                // Opens the help page URL from resources. userNotifier is handed over with it.
                openLinkFromFragment(
                    this,
                    getString(R.string.gifts_receiver_payout_url),
                    userNotifier
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // Released before the view goes away, and cleared so a later receipt sound call is
        // skipped.
        mediaPlayer?.releasePlayer()
        mediaPlayer = null
        super.onDestroyView()
    }

    private fun showPayOutState(failure: GiftPayOutToSelfConfirmResult.Failure) {
        // A high-risk failure leaves the slider in place because reauthorization may retry the
        // same confirmation. The launcher callback resets it on cancel.
        val highRisk = failure is GiftPayOutToSelfConfirmResult.Failure.HighRiskAction
        if (!highRisk) {
            requireView().findViewById<Slider>(ViewIds.slider).resetProgressAnimated()
        }

        when (failure) {
            is GiftPayOutToSelfConfirmResult.Failure.GenericError -> {
                // Service errors show a short error notification built from the failure's service
                // error.
                userNotifier.makeServiceError(
                    requireView(), failure.serviceError,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
            is GiftPayOutToSelfConfirmResult.Failure.HighRiskAction -> {
                // The outcome arrives in the reauthorizationLauncher callback, not here.
                reauthorizationLauncher.launchWithoutArgs()
            }
            is GiftPayOutToSelfConfirmResult.Failure.GenericGiftsError ->
            {
                // The remaining failures share one pattern: a default message from a string
                // resource, plus the service error. The detail text is the first stack frame of a
                // NotifyException created here, which records where the notification was raised.
                val root = requireView()
                val defaultErrorMessage = root.context.getString(R.string.gifts_error_generic_payout_error)
                userNotifier.makeErrorDetails(
                    container = root,
                    errorDetails = ErrorDetails(defaultErrorMessage, NotifyException().stackTrace[0].toString(), failure.serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
            is GiftPayOutToSelfConfirmResult.Failure.SendersDailyLimitExceeded ->
            {
                val root = requireView()
                val defaultErrorMessage = root.context.getString(R.string.gifts_error_sender_daily_limit_exceeded)
                userNotifier.makeErrorDetails(
                    container = root,
                    errorDetails = ErrorDetails(defaultErrorMessage, NotifyException().stackTrace[0].toString(), failure.serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
            is GiftPayOutToSelfConfirmResult.Failure.SendersYearlyLimitExceeded ->
            {
                val root = requireView()
                val defaultErrorMessage = root.context.getString(R.string.gifts_error_sender_yearly_limit_exceeded)
                userNotifier.makeErrorDetails(
                    container = root,
                    errorDetails = ErrorDetails(defaultErrorMessage, NotifyException().stackTrace[0].toString(), failure.serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
            is GiftPayOutToSelfConfirmResult.Failure.ReceiversYearlyLimitExceeded ->
            {
                val root = requireView()
                // Same handling as the other limit failures; only the message resource differs.
                val errorMessageId = R.string.gifts_error_mft_5004
                val defaultErrorMessage = root.context.getString(errorMessageId)
                userNotifier.makeErrorDetails(
                    container = root,
                    errorDetails = ErrorDetails(defaultErrorMessage, NotifyException().stackTrace[0].toString(), failure.serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
            is GiftPayOutToSelfConfirmResult.Failure.AlreadyPaidOut ->
            {
                val root = requireView()
                val defaultErrorMessage = root.context.getString(R.string.gifts_error_pay_out_already_paid_out)
                userNotifier.makeErrorDetails(
                    container = root,
                    errorDetails = ErrorDetails(defaultErrorMessage, NotifyException().stackTrace[0].toString(), failure.serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
            is GiftPayOutToSelfConfirmResult.Failure.ReceiverBlocked ->
            {
                val root = requireView()
                val defaultErrorMessage = root.context.getString(R.string.gifts_error_5001)
                userNotifier.makeErrorDetails(
                    container = root,
                    errorDetails = ErrorDetails(defaultErrorMessage, NotifyException().stackTrace[0].toString(), failure.serviceError),
                    length = NotifyLength.Short,
                    type = NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }

    /**
     * Fed by alreadyPaidOutEvents, not confirmErrors. It reports the carried throwable, and a
     * fresh NotifyException marks where the notification was raised.
     */
    private fun showError(error: PayOutResult.Error) {
        userNotifier.makeError(
            container = requireView(),
            exception = error.throwable,
            userNotifierInvocationPoint = NotifyException(),
            length = NotifyLength.Short,
            type = NotifyType.Error
        ).confirm()
    }

    private fun playReceiptSound() {
        // Does nothing when no player exists.
        mediaPlayer?.prepare(requireContext())
    }

    /**
     * Records the completed payout when the receipt arrives. The BigDecimal is converted to
     * Double, so 125.50 is sent as 125.5.
     */
    private val trackPayOutAmount = { amount: BigDecimal ->
        tracker.track(PayoutState.CompletePayment(amount.toDouble(), PayTarget.PayToYourself))
    }

    /**
     * Called from ConfirmedAmountObserver on each slider reset event.
     */
    private val trackPayOutAmountConfirmed = { amount: BigDecimal ->
        tracker.track(PayoutState.ConfirmPayment(amount.toDouble(), PayTarget.PayToYourself))
    }

    /**
     * Fired each time payout details are emitted, so a re-emitted value is tracked again.
     */
    private val trackPayOutAmountViewed = { amount: BigDecimal ->
        tracker.track(PayoutState.ReceiveAmount(amount.toDouble(), PayTarget.PayToYourself))
    }

}
