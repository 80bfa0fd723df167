/*
 * Shows a pending agreement for the user to confirm: the agreement comes from the navigation
 * arguments, and the screen adds a merchant logo, a title and slider text chosen by whether a
 * one-off payment is present, and a child payment-source picker. Completing the slider calls the
 * view model's onSliderConfirmed, and the view model answers through LiveData streams observed in
 * initViewModel. A success event records tracking, calls the host's onNavigateBack and then
 * navigates to the success screen. An error event is dispatched on its AgreementState and the
 * slider is reset. A ReauthorizationRequired state launches reauthorization, and a successful
 * result repeats the confirm call. onAttach sets callback and onCreate sets details, so both must
 * run before any view setup or observer reads them.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.features.FeatureFlags
import app.mvi.TrackingManager
import util.exhaustive
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RecurringAgreementBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.pickerModeFor
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.component.slider.SliderChangeListener
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.subscriptions.overview.SubscriptionsTracker
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.util.extensions.setBoldTitle
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessFragmentArgs
import javax.inject.Inject

class SubscriptionsNewAgreementConfirmFragment : InjectableBindingFragment<RecurringAgreementBinding, SubscriptionsNewAgreementConfirmViewModel>() {
    override val layoutId: Int = R.layout.fragment_subscriptions_new_agreement_confirm

    /**
     * features decides which payment sources the picker offers, and userNotifier shows every error
     * raised on this screen.
     */
    @Inject lateinit var features: FeatureFlags
    @Inject lateinit var tracker: TrackingManager
    @Inject lateinit var userNotifier: NotifyFactory
    @Inject lateinit var merchantLogos: UrlImageLoader

    /**
     * Set once in onCreate from the navigation arguments, and read by the title setup, overview
     * tracking and the success navigation.
     */
    private lateinit var details: PendingAgreement
    /**
     * The host activity, cast in onAttach; a host that does not implement
     * NewAgreementFragmentInjector makes onAttach throw ClassCastException.
     */
    private lateinit var callback: NewAgreementFragmentInjector

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started.
     * A successful reauthorization retries the same confirm call, and a cancellation leaves the
     * screen as it is.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) {
        when (it) {
            is ReauthorizationResult.Success -> viewModel.onSliderConfirmed()
            is ReauthorizationResult.Cancelled -> { }
        }.exhaustive
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A restored instance of this screen is not kept; leave it.
        if (savedInstanceState != null) {
            // The safe call skips the pop when the fragment has no manager.
            fragmentManager?.popBackStack()
        }
    }

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        // Stored here so that handleState and the success observer can reach the host without
        // looking it up again.
        callback = ctx as NewAgreementFragmentInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is not called and the rp_new_agreement menu never
        // appears.
        setHasOptionsMenu(true)
        // Read here rather than in onViewCreated so details is ready before any view code.
        // requireArguments throws if the fragment has no arguments, and fromBundle throws if a
        // required key is missing.
        details = readPendingAgreement()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.rp_new_agreement, menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Places the picker, wires the slider listener, loads the logo, then sets the title and
        // slider text.
        setupTitleAndSlider()
        // Runs on every view creation, so a view rebuilt when returning from the back stack
        // records the overview again.
        trackOverview()
    }

    override fun initViewModel(viewModel: SubscriptionsNewAgreementConfirmViewModel) {
        with(viewModel) {
            // Observers are bound to the view lifecycle, so they stop when the view is destroyed
            // and are added again with the next view.
            successEvents.observe(viewLifecycleOwner, Observer {
                // Tracking runs first, while viewModel.paymentSource still holds the chosen
                // source.
                trackConfirmation()
                callback.onNavigateBack()
                findNavController().navigate(
                    R.id.action_subscriptionsNewAgreementConfirmFragment_to_subscriptionsNewAgreementSuccessFragment,
                    SubscriptionsNewAgreementSuccessFragmentArgs(pendingAgreement = details, isSingleDeviceFlow = !SubscriptionsNewAgreementConfirmFragmentArgs.fromBundle(requireArguments()).isDualDeviceFlow).toBundle())
            })
            paymentSource.observe(viewLifecycleOwner, Observer<PaymentSource?> {
                // A null source disables the slider. A non-null value does not enable it here; the
                // picker's selection callback passes the source to updateSliderState.
                if (it == null) {
                    requireView().findViewById<Slider>(ViewIds.slider).isEnabled = false
                }
            })
            errorEvents.observe(viewLifecycleOwner, Observer {
                handleState(it)
                // The reset runs after every error state, Completed included, so the user can
                // slide again.
                requireView().findViewById<Slider>(ViewIds.slider).resetProgressAnimated()
            })
        }
    }

    /**
     * Reads the arguments again on each call instead of using details, so the result is the same
     * agreement that onCreate stored.
     */
    private fun readPendingAgreement(): PendingAgreement {
        return SubscriptionsNewAgreementConfirmFragmentArgs.fromBundle(requireArguments()).pendingAgreement
    }

    private fun handleState(state: AgreementState) {
        // Completed moves the host to its next step, GenericError shows the throwable, and
        // ReauthorizationRequired starts the launcher whose success result retries
        // onSliderConfirmed.
        when (state) {
            is AgreementState.Completed -> { callback.onNavigateNext() }
            is AgreementState.GenericError -> { showError(state.throwable) }
            is AgreementState.ReauthorizationRequired -> { reauthorizationLauncher.launchWithoutArgs() }
        }.exhaustive
    }
    /**
     * e.message may be null, in which case message is passed as null.
     */
    private fun showError(e: Throwable) {
        // Uses the same short error settings as the picker's error listener, except that the
        // exception's own message is passed.
        userNotifier.makeError(
                container = requireView().findViewById(ViewIds.root),
                exception = e,
                userNotifierInvocationPoint = NotifyException(),
                message = e.message,
                length = NotifyLength.Short,
                type = NotifyType.Error
        ).confirm()
    }

    private fun setupTitleAndSlider() {
        setupPaymentSourcePicker()
        setupSlider()
        loadMerchantLogo()
        // A non-null oneOffPay picks the one-off title and slider text; otherwise the regular
        // new-agreement strings are used.
        if (details.oneOffPay != null) {
            setBoldTitle(getString(R.string.mpr_overview_one_off_screen_title))
            requireView().findViewById<Slider>(ViewIds.slider).setSliderText(getString(R.string.mpr_agreement_overview_one_off_slider))
        } else {
            setBoldTitle(getString(R.string.mpr_new_agreement_details_screen_title))
            requireView().findViewById<Slider>(ViewIds.slider).setSliderText(getString(R.string.mpr_agreement_overview_slider))
        }
    }

    private fun loadMerchantLogo() {
        // The merchant id is the key passed to the image loader for the logo view.
        merchantLogos.loadImage(
                requireView().findViewById(ViewIds.ivMerchantLogo), readPendingAgreement().merchant.id
        )
    }

    private fun setupPaymentSourcePicker() {
        // Committed with commit(), so the picker is not swapped in after state has been saved.
        childFragmentManager.replaceFragment(
                R.id.wPaymentSource,
                SelectPaymentSourceButtonFragment.newInstance(
                        supportedPaymentSources = pickerModeFor(
                                type = PaymentSourceType.SUBSCRIPTIONS,
                                features = features
                        ),
                        onPaymentSourceSelected = {
                            viewModel.paymentSource.value = it
                            updateSliderState(
                                    source = it,
                                    slider = requireView().findViewById(ViewIds.slider)
                            )
                        },
                        onPaymentSourcesListEmpty = {
                            showPaymentErrorBar(
                                    source = viewModel.paymentSource.value,
                                    slider = requireView().findViewById(ViewIds.slider),
                                    rootView = requireView().findViewById(ViewIds.root),
                                    userNotifier = userNotifier
                            )
                        },
                        onPaymentSourcePickerErrorListener = {
                            userNotifier.makeError(
                                    container = requireView().findViewById(ViewIds.root),
                                    exception = it,
                                    userNotifierInvocationPoint = NotifyException(),
                                    message = null,
                                    length = NotifyLength.Short,
                                    type = NotifyType.Error
                            ).confirm()
                        }),
        tag = SelectPaymentSourceButtonFragment.getFragmentTag())
    }

    private fun setupSlider() {
        // Each completed slide calls onSliderConfirmed; on an error the observer resets the
        // slider, so a further slide sends the confirm again.
        requireView().findViewById<Slider>(ViewIds.slider).setSliderListener(object : SliderChangeListener {
            override fun onSliderUpdated() {
                viewModel.onSliderConfirmed()
            }
        })
        // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to keep it
        // from being scaled a second time.
        requireView().findViewById<Slider>(ViewIds.slider).findViewById<TextView>(ViewIds.sliderText).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_headline))
    }

    private fun trackOverview() {
        // forMobilePayOneTimePayment is true exactly when the agreement carries a oneOffPay.
        SubscriptionsTracker.trackPaymentDetails(
                tracker = tracker,
                merchant = details.merchant,
                payment = details.pay,
                forMobilePayOneTimePayment = details.oneOffPay != null
        )
    }

    private fun trackConfirmation() {
        val pendingAgreement = readPendingAgreement()

        SubscriptionsTracker.trackAgreementPayment(
                tracker = tracker,
                agreementId = pendingAgreement.id,
                merchant = pendingAgreement.merchant,
                payment = pendingAgreement.pay,
                forMobilePayOneTimePayment = pendingAgreement.oneOffPay != null,
                source = viewModel.paymentSource.value
        )
    }
}
