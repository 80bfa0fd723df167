package dk.lorbelio.p2p.feature.money.send.pos

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import app.action.ConnectionMethod
import app.buildinfo.BuildEnvironmentChecker
import app.features.FeatureFlags
import app.features.FeatureToggleSet
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseMvvmFragment
import dk.lorbelio.p2p.databinding.PosReceiptBinding
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full.ReceiptControl as FullReservationReceiptControl
import dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial.PosReceiptControl
import dk.lorbelio.p2p.feature.activity.general.receipt.pos.success.ReceiptControl
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceFilter
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.pos.service.LoyaltyMembership
import dk.lorbelio.p2p.feature.repository.pos.Environment
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.widget.progress.LoadingView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

/**
 * Paying at a shop terminal: PosConfirmActivity shows this screen once the terminal's environment
 * is known. The terminal flow itself runs in the POS model behind PosConfirmViewModel2; this
 * screen shows its states (check-in, the amount to approve, the outcome), turns the slider, the
 * payment source picker and back presses into PosEvents, and hands the end of the flow to the
 * activity (PosConfirmView).
 */
class PosConfirmFragment : BaseMvvmFragment<PosReceiptBinding, PosConfirmViewModel2>() {

    @Inject
    lateinit var features: FeatureFlags

    @Inject
    lateinit var abFeatures: FeatureToggleSet

    @Inject
    lateinit var receiptControl: ReceiptControl

    @Inject
    lateinit var fullReservationReceiptControl: FullReservationReceiptControl

    @Inject
    lateinit var partialReservationReceiptControl: PosReceiptControl

    @Inject
    lateinit var countryHelper: RegionConfig

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var versionHelper: BuildEnvironmentChecker

    override val layoutId = R.layout.fragment_pos_confirm

    private val sliderConfirmations = PublishSubject.create<String>()
    private val quitRequests = PublishSubject.create<Unit>()
    private val cancelRequests = PublishSubject.create<Unit>()

    /**
     * What the user does on this screen, for the view model (PosModelFactory.getPosEvents). It
     * exists from construction, because the view model is created from it before the view.
     */
    val posConfirmEvents: Observable<PosEvent> = Observable.merge<PosEvent>(
        sliderConfirmations.flatMap(PosInputMapper),
        quitRequests.flatMap(PosConfirmMapper),
        cancelRequests.flatMap(PosCancelMapper)
    )

    private val posConfirmView get() = requireActivity() as PosConfirmView

    private val binding get() = DataBindingUtil.getBinding<PosReceiptBinding>(requireView())!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The receipt is bound before this screen's own layout, as PosSuccessReceiptFragment does.
        receiptControl.bindFragment(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The receipt's view goes into the printer here; it prints once the payment completes.
        view.findViewById<ReceiptPrinter>(R.id.receiptPrinter).addToReceipt(receiptControl.receiptView)
        binding.slider.setSliderListener(object : SliderChangeListener {
            override fun onSliderUpdated() {
                sliderConfirmations.onNext("")
            }
        })
        childFragmentManager.replaceFragment(
            R.id.wPaymentSource,
            SelectPaymentSourceButtonFragment.newInstance(
                supportedPaymentSources = PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS,
                onPaymentSourceSelected = { viewModel.selectPaymentSource(it) },
                onPaymentSourcePickerErrorListener = { viewModel.postError(it) }
            ),
            SelectPaymentSourceButtonFragment.getFragmentTag(),
            false
        )

        viewModel.state.observe(viewLifecycleOwner) { render(it) }
        viewModel.alerts.observe(viewLifecycleOwner) { showAlert(it) }
        viewModel.resetSignal.observe(viewLifecycleOwner, androidx.lifecycle.Observer<Unit?> { binding.slider.resetProgress() })
    }

    private fun render(state: PaymentSendState) {
        val view = requireView()
        val loading = view.findViewById<LoadingView>(R.id.loadingLayout)
        when (state) {
            PaymentSendState.Idle -> {
                loading.isVisible = true
                view.findViewById<TextView>(R.id.tvLoadingText).setText(R.string.pos_pay_info_connecting)
            }
            is PaymentSendState.CheckedIn -> {
                loading.isVisible = true
                showMerchant(state.merchantName, state.storeName, state.posName)
            }
            is PaymentSendState.PaymentCreated -> {
                loading.isVisible = false
                showMerchant(state.merchantName, state.storeName, state.posName)
                view.findViewById<TextView>(R.id.amount).text = countryHelper.formatCurrency(state.amount, state.currencyCode.ifEmpty { countryHelper.sgCurrencyCode })
                binding.slider.isEnabled = state.status == PaymentSendState.PaymentCreated.PaymentStatus.New
                if (state.status != PaymentSendState.PaymentCreated.PaymentStatus.New) {
                    viewModel.postAlertForSource()
                }
            }
            is PaymentSendState.ReservationCreated -> {
                loading.isVisible = false
                showMerchant(state.merchantName, state.storeName, state.posName)
                view.findViewById<TextView>(R.id.amount).text = countryHelper.formatCurrency(state.amount, countryHelper.sgCurrencyCode)
                view.findViewById<TextView>(R.id.partialReservationLabel).isVisible = state.isPartialReservation
                view.findViewById<TextView>(R.id.partialReservationAmount).text =
                    countryHelper.formatCurrency(state.partialReservationAmount, countryHelper.sgCurrencyCode)
                binding.slider.isEnabled = state.status == PaymentSendState.ReservationCreated.ReservationStatus.New
            }
            is PaymentSendState.PaymentAccepted -> {
                loading.isVisible = true
                // The user has to prove who they are before the terminal accepts the payment.
                if (state.status != PaymentSendState.PaymentAccepted.PaymentAcceptedStatus.New) {
                    posConfirmView.showLoading()
                }
            }
            is PaymentSendState.ReservationAccepted -> {
                loading.isVisible = true
                if (state.status == PaymentSendState.ReservationAccepted.ReservationAcceptedStatus.ReauthorizationRequired) {
                    posConfirmView.showLoading()
                }
            }
            is PaymentSendState.PaymentCompleted -> {
                loading.isVisible = false
                receiptControl.showConfirmReceipt(receiptDetails(state), false)
                view.findViewById<ReceiptPrinter>(R.id.receiptPrinter).requestPrint()
                posConfirmView.showDetails(state)
            }
            is PaymentSendState.ReservationCompleted -> loading.isVisible = false
            is PaymentSendState.PaymentEnd -> posConfirmView.onPosCloseConfirm(
                state.paymentCompleted,
                state.reservationCompleted,
                if (state.isPaymentCanceled) getString(R.string.pos_error_order_cancelled) else null
            )
            is PaymentSendState.PaymentFailure -> posConfirmView.onPosCloseConfirm(null, null, failureMessage(state.reason))
        }
    }

    private fun receiptDetails(state: PaymentSendState.PaymentCompleted) = PaymentDetails(
        state.amount,
        getString(R.string.pos_receipt_status_completed),
        state.merchantName,
        state.storeName,
        state.posName,
        state.date,
        state.orderId,
        state.paymentId,
        state.cardNumber,
        state.cardType,
        state.isAccountToAccount,
        state.merchantLogo,
        PaymentDetails.PaymentState.Captured,
        state.loyaltyMemberships.map { LoyaltyMembership(it.loyaltyCardId, it.loyaltyToken) }
    )

    private fun showMerchant(merchantName: String, storeName: String, posName: String) {
        val view = requireView()
        view.findViewById<TextView>(R.id.name).text = merchantName
        view.findViewById<TextView>(R.id.address).text = storeName
        view.findViewById<TextView>(R.id.posName).text = posName
    }

    /**
     * Only the terminal's own cancellation and the messages the backend sends are shown as they
     * are; for every other reason the activity shows its generic text.
     */
    private fun failureMessage(reason: PaymentSendState.PaymentFailure.FailureReason): String? = when (reason) {
        PaymentSendState.PaymentFailure.FailureReason.PaymentCancelledByPos -> getString(R.string.pos_error_order_cancelled_by_pos)
        is PaymentSendState.PaymentFailure.FailureReason.PinlessPaymentError -> reason.message
        is PaymentSendState.PaymentFailure.FailureReason.NoStoreAccountRegistered -> reason.message
        else -> null
    }

    private fun showAlert(alert: PosSendState) {
        binding.slider.resetProgress()
        when (alert) {
            is PosSendState.GenericError -> userNotifier.makeError(requireView(), alert.throwable, NotifyException()).confirm()
            PosSendState.PosUnavailable,
            PosSendState.PosCancelled -> userNotifier.makeError(requireView(), null, NotifyException()).confirm()
        }
    }

    /**
     * While the user is asked to log in again, back cancels that; in every other state before the
     * end it leaves the payment (the model quits and ends the flow). Once the flow has ended back
     * is the activity's.
     */
    override fun onBackPressed(): Boolean = when (val state = viewModel.state.value) {
        is PaymentSendState.PaymentAccepted ->
            if (state.status == PaymentSendState.PaymentAccepted.PaymentAcceptedStatus.New) {
                quitRequests.onNext(Unit)
                true
            } else {
                cancelRequests.onNext(Unit)
                true
            }
        is PaymentSendState.ReservationAccepted ->
            if (state.status == PaymentSendState.ReservationAccepted.ReservationAcceptedStatus.ReauthorizationRequired) {
                cancelRequests.onNext(Unit)
                true
            } else {
                quitRequests.onNext(Unit)
                true
            }
        is PaymentSendState.PaymentEnd, is PaymentSendState.PaymentFailure -> false
        else -> {
            quitRequests.onNext(Unit)
            true
        }
    }

    companion object {
        const val WAKE_LOCK_TAG = "PosConfirmFragment"
        const val EXTRA_POS_ID = "EXTRA_POS_ID"
        const val EXTRA_RSSI = "EXTRA_RSSI"
        const val EXTRA_RSSI_THRESHOLD = "EXTRA_RSSI_THRESHOLD"
        const val EXTRA_HARDWARE_TYPE = "EXTRA_HARDWARE_TYPE"
        const val EXTRA_VERIFONE_TERMINAL = "EXTRA_VERIFONE_TERMINAL"
        const val EXTRA_ENVIRONMENT = "EXTRA_ENVIRONMENT"
        const val EXTRA_PAYMENT_METHOD = "EXTRA_PAYMENT_METHOD"
        const val EXTRA_REQUIRES_UNLOCK = "EXTRA_REQUIRES_UNLOCK"
        const val EXTRA_APP_SWITCH_ORDER_ID = "EXTRA_APP_SWITCH_ORDER_ID"
        const val EXTRA_APP_SWITCH_MERCHANT_ID = "EXTRA_APP_SWITCH_MERCHANT_ID"

        /**
         * The arguments PosModelFactory and PosModelFactory2 read to reach the terminal: its id,
         * how it was found (and its signal strength for Bluetooth), the environment the backend
         * named for it, and the app-switch order when a shop app started the payment.
         */
        fun newInstance(
            posId: String,
            rssi: Int,
            rssiThreshold: Int,
            hardwareType: String,
            verifoneTerminal: BluetoothDevice?,
            environment: Environment,
            paymentMethod: ConnectionMethod,
            requiresUnlock: Boolean,
            appSwitchOrderId: String,
            appSwitchMerchantId: String
        ) = PosConfirmFragment().apply {
            arguments = bundleOf(
                EXTRA_POS_ID to posId,
                EXTRA_RSSI to rssi,
                EXTRA_RSSI_THRESHOLD to rssiThreshold,
                EXTRA_HARDWARE_TYPE to hardwareType,
                EXTRA_VERIFONE_TERMINAL to verifoneTerminal,
                EXTRA_ENVIRONMENT to environment,
                EXTRA_PAYMENT_METHOD to paymentMethod,
                EXTRA_REQUIRES_UNLOCK to requiresUnlock,
                EXTRA_APP_SWITCH_ORDER_ID to appSwitchOrderId,
                EXTRA_APP_SWITCH_MERCHANT_ID to appSwitchMerchantId
            )
        }
    }
}
