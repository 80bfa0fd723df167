/*
 * Runs the confirmation screen for an app-switch payment, driven by a SendMoneyViewModel whose
 * live data it observes and turns into dialogs, error notices, slider changes or finishing the
 * activity. A child SelectPaymentSourceButtonFragment reports the chosen payment source back into
 * the view model. Setting pendingConfirm clears loading through ResetLoadingObserver, and each
 * loading change then reaches SliderRefreshObserver, which resets the slider. Results from other
 * screens arrive in onActivityResult and the reauthorization launcher, and either confirm again,
 * store a card id or dismiss loading. newInstance packs the arguments that AppSwitchFragmentKt
 * later reads back under the same keys.
 */
package dk.lorbelio.p2p.feature.appswitch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.SliderScreenBinding
import dk.lorbelio.p2p.feature.base.customview.LoaderWithCheckmarkView
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.card.addnew.getAddedCardId
import dk.lorbelio.p2p.feature.card.addnew.isResultOk
import dk.lorbelio.p2p.feature.card.addnew.launch
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.util.extensions.setBoldTitle
import dk.lorbelio.p2p.feature.wallet.PaymentSourceCannotBeUsedReason
import dk.lorbelio.p2p.feature.wallet.showCannotBeUsedDialog
import dk.lorbelio.p2p.helper.handleLimitPromptResult
import dk.lorbelio.p2p.helper.showAppSwitchLimitsDialog
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.model.SendMoneyAppSwitch
import dk.lorbelio.p2p.ui.appswitch.model.PaymentAppSwitch
import com.galbeto.app.architecture.mvvm.ViewModelFactory
import javax.inject.Inject
import util.exhaustive

class AppSwitchConfirmFragment : InjectableBindingFragment<SliderScreenBinding, SendMoneyViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SendMoneyViewModel>

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var merchantLogos: UrlImageLoader

    /**
     * Registered in a property initializer so that registration happens while the fragment is
     * constructed, as the activity result API requires. It is launched only for the Unavailable
     * state: success retries confirm(), and cancelling dismisses loading so the screen does not
     * stay busy.
     */
    private val reAuthLauncher =
        registerForActivityResult(ReauthorizationContract()) {
            when (it) {
                is ReauthorizationResult.Success -> viewModel.confirm()
                is ReauthorizationResult.Cancelled -> viewModel.dismissLoading()
            }.exhaustive
        }

    override val layoutId = R.layout.fragment_appswitch_confirm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restored from saved state, this screen pops itself instead of rebuilding.
        if (savedInstanceState != null) {
            fragmentManager?.popBackStack()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The limit-prompt helper gets a callback that routes to showLimitsError(); when
        // isResultOk accepts the request, the id read from the result data becomes the selected
        // payment source id.
        handleLimitPromptResult(requestCode, resultCode) { viewModel.showLimitsError() }
        if (requestCode.isResultOk(resultCode)) {
            viewModel.paymentSourceId.value = data.getAddedCardId()
        }
        // Request 43750: click again when it succeeded, start adding a card when it was cancelled
        if (requestCode == 43750) {
            // Result codes other than OK and CANCELED fall through with no action.
            if (resultCode == Activity.RESULT_OK) view?.findViewById<FrameLayout>(ViewIds.clickableFrame)!!.performClick()
            else if (resultCode == Activity.RESULT_CANCELED) launch()
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops with the view and is registered
     * again for each new view.
     */
    override fun initViewModel(viewModel: SendMoneyViewModel) {
        super.initViewModel(viewModel)
        viewModel.state.observe(viewLifecycleOwner) {
            it?.let { handleState(it) }
        }
        // Any emitted event finishes the hosting activity, whatever its value.
        viewModel.events.observe(viewLifecycleOwner) {
            this@AppSwitchConfirmFragment.activity?.finish()
        }
        // Registration order matters little, but together these two observers form the chain
        // pendingConfirm true → loading false → slider reset.
        viewModel.loading.observe(viewLifecycleOwner, SliderRefreshObserver(viewModel, this))
        viewModel.pendingConfirm.observe(viewLifecycleOwner, ResetLoadingObserver(viewModel))
        // Only true shows the checkmark; false or null leaves the screen as it is.
        viewModel.completed.observe(viewLifecycleOwner) {
            if (it == true) {
                showCompletedCheckmark()
            }
        }
        // A card enables the slider unless it is unusable, and a sending account enables it only
        // when it is enabled for payment.
        viewModel.paymentSource.observe(viewLifecycleOwner) { paymentSource ->
            when (paymentSource) {
                is PaymentSource.Card -> view?.findViewById<Slider>(ViewIds.s_slider)!!.isEnabled = !paymentSource.isUnusable
                is PaymentSource.SendingAccount -> view?.findViewById<Slider>(ViewIds.s_slider)!!.isEnabled = paymentSource.isEnabledForPayment
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When canSend is false the screen is built for the first time; otherwise the return from
        // the other app is handed to onAppSwitchReturn().
        if (!viewModel.canSend) {
            // Loading is set before the picker loads, so SliderRefreshObserver leaves the slider
            // alone until a source arrives or the list turns out empty.
            viewModel.loading.value = true
            setBoldTitle(getString(R.string.appswitch_confirm_title))
            setToolbarEnabled(true)
            loadMerchantLogo()
            setupPaymentSourcePicker()
        } else {
            viewModel.onAppSwitchReturn()
        }
    }

    /**
     * Maps each view model state to one reaction: the limits dialog, an error notice, a
     * cannot-be-used dialog (Invalid for Closed, Expired for Retry), or reauthorization for
     * Unavailable.
     */
    private fun handleState(state: SendMoneyViewModel.SendMoneyState) {
        when (state) {
            is SendMoneyViewModel.SendMoneyState.Limit -> showAppSwitchLimitsDialog(this)
            is SendMoneyViewModel.SendMoneyState.GenericError -> userNotifier.makeError(
                view?.findViewById<ConstraintLayout>(ViewIds.root)!!,
                state.throwable,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
            is SendMoneyViewModel.SendMoneyState.Closed -> showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.Invalid)
            is SendMoneyViewModel.SendMoneyState.Retry -> showCannotBeUsedDialog(PaymentSourceCannotBeUsedReason.Expired)
            is SendMoneyViewModel.SendMoneyState.Unavailable -> reAuthLauncher.launchWithoutArgs()
            is SendMoneyViewModel.SendMoneyState.NonCardSource -> userNotifier.makeError(
                view?.findViewById<CoordinatorLayout>(ViewIds.wAppSwitchConfirm)!!,
                null,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        }
    }

    private fun setupPaymentSourcePicker() {
        // Selection applies the source and refreshes the slider; dismissal shows the payment error
        // bar for the current source. A picker error sets pendingConfirm, which clears loading,
        // before it notifies the user. An empty list clears loading directly.
        childFragmentManager.replaceFragment(
            R.id.wPaymentSource,
            SelectPaymentSourceButtonFragment.newInstance(
                onPaymentSourceSelected = {
                    applyPaymentSource(it)
                    updateSliderState(
                        it,
                        view?.findViewById<Slider>(ViewIds.s_slider)!!
                    )
                },
                onPaymentSourcePickerDismissListener = {
                    showPaymentErrorBar(
                        viewModel.paymentSource.value,
                        view?.findViewById<Slider>(ViewIds.s_slider)!!,
                        view?.findViewById<View>(ViewIds.wAppSwitchConfirm)!!,
                        userNotifier
                    )
                },
                onPaymentSourcePickerErrorListener = {
                    viewModel.pendingConfirm.value = true
                    userNotifier.makeError(
                        view?.findViewById<CoordinatorLayout>(ViewIds.wAppSwitchConfirm)!!,
                        it,
                        NotifyException(),
                        null,
                        NotifyLength.Short,
                        NotifyType.Error
                    ).confirm()
                },
                onPaymentSourcesListEmpty = { viewModel.loading.value = false }
            ),
            SelectPaymentSourceButtonFragment.getFragmentTag(),
            false
        )
    }

    /**
     * With a host that is not an AppCompatActivity, or one without an action bar, this does
     * nothing.
     */
    private fun setToolbarEnabled(enabled: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.let { if (enabled) it.show() else it.hide() }
    }

    private fun loadMerchantLogo() {
        merchantLogos.loadImageWithPlaceholder(
            view?.findViewById<ImageView>(ViewIds.iv_confirm_merchant_logo)!!,
            viewModel.paymentAppSwitch.alias,
            viewModel.paymentAppSwitch.aliasType
        )
    }

    /**
     * The order is significant because setValue notifies active observers at once. The
     * paymentSource observer first sets whether the slider is enabled; then pendingConfirm true
     * clears loading, and SliderRefreshObserver resets the slider if completed is false.
     */
    private fun applyPaymentSource(paymentSource: PaymentSource) {
        viewModel.paymentSourceId.value = paymentSource.id
        viewModel.paymentSource.value = paymentSource
        viewModel.pendingConfirm.value = true
    }

    private fun showCompletedCheckmark() {
        // notifyEvent() runs only from the checkmark callback, so if the view or the loader is
        // missing, no event is sent.
        view?.findViewById<LoaderWithCheckmarkView>(ViewIds.loaderWithCheckmark)?.showCheckmark {
            viewModel.notifyEvent()
        }
    }

    companion object {
        /**
         * The fully qualified class name.
         */
        val TAG: String = AppSwitchConfirmFragment::class.java.name

        fun newInstance(
            validationResult: SendMoneyAppSwitch,
            appSwitchPayment: PaymentAppSwitch,
            showReceipt: Boolean,
        ) = AppSwitchConfirmFragment().apply {
            // These keys must match the ones AppSwitchFragmentKt reads; the two model objects are
            // stored as Serializable.
            arguments = Bundle().apply {
                putSerializable(
                    "APPSWITCH_VALIDATION_PAYMENT",
                    validationResult
                )
                putSerializable("APPSWITCH_PAYMENT", appSwitchPayment)
                putBoolean("APPSWITCH_VALIDATION_PAYMENT_SHOW_RECEIPT", showReceipt)
            }
        }
    }
}
