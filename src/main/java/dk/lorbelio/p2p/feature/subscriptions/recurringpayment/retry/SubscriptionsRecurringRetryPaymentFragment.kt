/*
 * Runs the screen for retrying a recurring subscription payment: it shows the loaded payment
 * details and merchant logo, lets the user pick a payment source and confirm with a slider, offers
 * rejection from the menu, and turns into a receipt after success. Data flows one way:
 * initViewModel subscribes to the view model's LiveData values and events and turns each into a
 * view update, while user actions go back as view model calls. Confirmation can detour through the
 * reauthorization launcher, whose result either resumes the payment or clears loading. The receipt
 * view is inflated in onCreateView and attached to the receipt printer in onViewCreated. It gets
 * its transaction when receiptSuccess emits, and the share item only appears then.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry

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
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.findNavController

import app.features.FeatureFlags

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.databinding.RecurringRetryBinding
import dk.lorbelio.p2p.domain.subscriptions.GetSubscriptionsUseCase
import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadRecurringPaymentDetailsResult
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.pickerModeFor
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsRecurringPayment
import dk.lorbelio.p2p.feature.util.extensions.addFragment
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SuccessReceiptView
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import java.math.BigDecimal
import javax.inject.Inject
import app.action.NavigationDestination
import app.action.ResultScreen
import app.action.PaymentFailureReason as ExitReason
import util.exhaustive

/**
 * The base class supplies the viewModel property and the layoutId hook, and this fragment
 * overrides initViewModel and the lifecycle methods on top of it.
 */
class SubscriptionsRecurringRetryPaymentFragment : InjectableBindingFragment<RecurringRetryBinding, SubscriptionsRecurringRetryPaymentViewModel>() {

    companion object {
        @JvmField
        val CLASS_NAME: String = SubscriptionsRecurringRetryPaymentFragment::class.java.name
    }

    override val layoutId: Int = R.layout.fragment_subscriptions_recurring_retry_payment

    /**
     * Created in onViewCreated and released and nulled in onDestroyView, so each view instance has
     * its own player and it is null outside that window.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Inflated in onCreateView, bound to the view model at the end of initViewModel, added to the
     * receipt printer in onViewCreated, and passed to ReceiptSharer when sharing.
     */
    lateinit var receiptControl: SuccessReceiptView

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var merchantLogos: UrlImageLoader

    @Inject
    lateinit var features: FeatureFlags

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment starts. It is launched from navigateEvent: Success continues the payment
     * via onPaymentConfirmed, Cancelled sets loading to false so the screen stops waiting, and
     * exhaustive makes the when cover every result type.
     */
    private val reauthorizationLauncher =
            registerForActivityResult(ReauthorizationContract()) { result ->
                when (result) {
                    is ReauthorizationResult.Success -> {
                        viewModel.onPaymentConfirmed()
                    }
                    is ReauthorizationResult.Cancelled -> viewModel.loading.setValue(false)
                }.exhaustive
            }

    /**
     * Both are null until onCreateOptionsMenu runs, which is why every update to them goes through
     * ?. calls.
     */
    private var rejectItem: MenuItem? = null
    private var shareItem: MenuItem? = null

    /**
     * Anchored to the root scroll view with a fixed message, and confirm() is called on the built
     * notification.
     */
    private fun showLoadDetailsError(loadDetailsError: SubscriptionsLoadRecurringPaymentDetailsResult.Error) {
        userNotifier.makeError(
                view!!.findViewById<ScrollView>(ViewIds.root),
                Exception("Failed to load details"),
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
        ).confirm()
    }

    private fun showRejectFailure(retryError: GetSubscriptionsUseCase.SubscriptionsResult.Error) {
        userNotifier.makeError(
                view!!.findViewById<ScrollView>(ViewIds.root),
                Exception("Failed to reject"),
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
        ).confirm()
    }

    /**
     * Resets the slider with animation before notifying, so the user can slide again after a
     * failed receipt; the throwable's message becomes the notification text.
     */
    private fun showError(receiptError: Throwable) {
        view!!.findViewById<Slider>(ViewIds.slider).resetProgressAnimated()
        userNotifier.makeError(
                view!!.findViewById<CoordinatorLayout>(ViewIds.wSubscriptionsRecurringRetry),
                receiptError,
                NotifyException(),
                receiptError.message,
                NotifyLength.Short,
                NotifyType.Error
        ).confirm()
    }

    /**
     * Unlike showError, this leaves the slider where it is.
     */
    private fun showPaymentError(paymentError: Throwable) {
        userNotifier.makeError(
                view!!.findViewById<CoordinatorLayout>(ViewIds.wSubscriptionsRecurringRetry),
                paymentError,
                NotifyException(),
                paymentError.message,
                NotifyLength.Short,
                NotifyType.Error
        ).confirm()
    }

    /**
     * On loaded details, the logo is refreshed and the invoice PDF is embedded when the details
     * carry one.
     */
    private fun showSuccess(success: SubscriptionsRecurringPayment.Success) {
        updateMerchantLogo()
        showInvoice(success.invoiceUrl, success.invoiceUrlType)
    }

    private fun navigateTo(id: String) {
        findNavController().navigate(NavigationActions.toAgreementDetails(id))
    }

    private fun updateCanConfirm() {
        // A null value counts as false, so the slider stays disabled until the view model says
        // true.
        val canConfirm = viewModel.canConfirm.value == true
        view!!.findViewById<Slider>(ViewIds.slider).setEnabled(canConfirm)
    }

    private fun updateRejectVisibility() {
        val canReject = viewModel.canReject.value == true
        rejectItem?.setVisible(canReject)
    }

    private fun updateMerchantLogo() {
        val logoView = view!!.findViewById<ImageView>(ViewIds.iv_confirm_merchant_logo)
        // Null when no details are loaded yet; loadWithFallback then receives a null URL.
        val logoUrl = viewModel.recurringPaymentSuccess.value?.logoUrl
        merchantLogos.loadWithFallback(logoView, logoUrl)
    }

    private fun playSound() {
        // Nothing plays if the user turned sound off; MediaPlayerUtils.playIfRinging applies its
        // own check on top.
        if (AppPreferences.getInstance().isSoundEnabled) {
            MediaPlayerUtils.playIfRinging(mediaPlayer, activity)
        }
    }

    private fun showInvoice(url: String?, type: String?) {
        // Both values must be non-empty: a URL with an empty type such as "" shows nothing.
        if (!url.isNullOrEmpty() && !type.isNullOrEmpty()) {
            // Added rather than replaced into w_confirm_view_pdf, tagged with the PDF fragment's
            // class name.
            childFragmentManager.addFragment(
                    R.id.w_confirm_view_pdf,
                    ViewInvoicePdfFragment.newInstance(url, type, NavigationDestination.Subscriptions, ResultScreen.Confirmation),
                    ViewInvoicePdfFragment.getClassName(),
                    false)
        }
    }

    private fun showPaymentSourcePicker() {
        // replaceFragment keeps one picker in wPaymentSource when the view is recreated. The
        // picker's supported sources come from pickerModeFor with the SUBSCRIPTIONS type and the
        // feature flags.
        childFragmentManager.replaceFragment(
                R.id.wPaymentSource,
                SelectPaymentSourceButtonFragment.newInstance(
                        supportedPaymentSources = pickerModeFor(PaymentSourceType.SUBSCRIPTIONS, features),
                        onPaymentSourceSelected = { newPaymentSource ->
                            viewModel.paymentSource.value = newPaymentSource
                            with(view!!.findViewById<Slider>(ViewIds.slider)) {
                                // Keeps the slider in step with the chosen source right after the
                                // view model is updated.
                                updateSliderState(newPaymentSource, this)
                            }
                        },
                        onPaymentSourcesListEmpty = {
                            with(view!!) {
                                // With an empty source list, the error bar is built from the
                                // currently held source, which may be null.
                                showPaymentErrorBar(
                                        viewModel.paymentSource.value,
                                        findViewById(ViewIds.slider),
                                        findViewById(ViewIds.wSubscriptionsRecurringRetry),
                                        userNotifier
                                )
                            }
                        },
                        onPaymentSourcePickerErrorListener = { throwable ->
                            userNotifier
                                    .makeError(
                                            view!!.findViewById<CoordinatorLayout>(ViewIds.wSubscriptionsRecurringRetry),
                                            throwable,
                                            NotifyException(),
                                            null,
                                            NotifyLength.Short,
                                            NotifyType.Error
                                    )
                                    .confirm()
                        }
                ),
                SelectPaymentSourceButtonFragment.getFragmentTag(),
                false
        )
    }

    /**
     * abs() removes the sign, so an amount of -49.00 is shown as 49.00 with currency.
     */
    private fun showRejectDialog(amount: BigDecimal, merchantName: String?) {
        // 33743 is the request code answered in onActivityResult
        showPrompt(33743,
                getString(R.string.mpr_agreement_payment_reject_header),
                getString(R.string.mpr_agreement_payment_reject_body, Formatter.formatAmountWithCurrency(amount.abs()), merchantName),
                getString(R.string.mpr_agreement_payment_reject_reject),
                getString(R.string.mpr_agreement_payment_reject_no)
        )
    }

    private fun showReceiptTitle() {
        // Replaces the confirm title set in onCreate once a receipt exists.
        setTitleText(getString(R.string.receipt_title))
        shareItem?.setVisible(true)
    }

    override fun onBackPressed(): Boolean {
        // Only an explicit false reports ExitFlow, so a null confirmed value exits without a
        // report, and the back handling itself stays with super.
        if (viewModel.confirmed.value == false) {
            viewModel.exitPayment(ExitReason.ExitFlow)
        }
        return super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (33743 == requestCode) {
            // Only a positive answer rejects; dismissing the prompt leaves the payment untouched.
            if (resultCode == AppCompatActivity.RESULT_OK) {
                viewModel.onPaymentRejected()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(getString(R.string.mpr_payment_confirm_title))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_subscriptions_recurring_retry_payment, menu)

        // Initial visibility is read from the current values because they may be set before the
        // menu exists; later changes go through updateRejectVisibility and showReceiptTitle.
        rejectItem = menu.findItem(R.id.action_reject).apply {
            setVisible(viewModel.canReject.value == true)
        }

        shareItem = menu.findItem(R.id.action_share).apply {
            setVisible(viewModel.confirmed.value == true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The receipt binding is inflated before super builds the fragment view, so it exists when
        // onViewCreated attaches it; setHasOptionsMenu enables onCreateOptionsMenu.
        receiptControl.inflateBinding(inflater, container)
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing after the view is gone and then nulling keeps playSound from using a released
        // player.
        MediaPlayerUtils.stopAndRelease(mediaPlayer)
        mediaPlayer = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_reject -> {
            // The non-null assertion throws if reject is chosen before payment details are loaded;
            // otherwise amount and merchant name feed the prompt text.
            viewModel.recurringPaymentSuccess.value!!.let { recurringPaymentSuccess ->
                showRejectDialog(recurringPaymentSuccess.amount, recurringPaymentSuccess.merchantName)
            }
            true
        }

        R.id.action_share -> {
            // Shares the receipt view itself, prompting the user through the current activity.
            ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun initViewModel(viewModel: SubscriptionsRecurringRetryPaymentViewModel) {
        super.initViewModel(viewModel)
        // Every observer uses viewLifecycleOwner, so it is dropped with the view and registered
        // again for the next view.
        viewModel.run {
            // General errors go to the root scroll view with no custom message.
            errorEvent.observe(viewLifecycleOwner) {
                userNotifier.makeError(
                        view!!.findViewById<ScrollView>(ViewIds.root),
                        it,
                        NotifyException(),
                        null,
                        NotifyLength.Short,
                        NotifyType.Error
                ).confirm()
            }
            loadDetailsErrorEvent.observe(viewLifecycleOwner) { showLoadDetailsError(it) }
            rejectResultEvent.observe(viewLifecycleOwner) { showRejectFailure(it) }
            receiptErrorEvent.observe(viewLifecycleOwner) { showError(it) }
            // The emitted value is ignored; any emission starts reauthorization.
            navigateEvent.observe(viewLifecycleOwner) { reauthorizationLauncher.launchWithoutArgs() }
            retryErrorEvent.observe(viewLifecycleOwner) { showPaymentError(it) }
            canConfirm.observe(viewLifecycleOwner) { updateCanConfirm() }
            canReject.observe(viewLifecycleOwner) { updateRejectVisibility() }
            recurringPaymentSuccess.observe(viewLifecycleOwner) { showSuccess(it) }
            // A receipt switches the title, plays the sound, hands the transaction to the receipt
            // view and asks the printer to print it.
            receiptSuccess.observe(viewLifecycleOwner) {
                showReceiptTitle()
                playSound()

                receiptControl.setTransaction(it)
                view!!.findViewById<ReceiptPrinter>(ViewIds.receiptPrinter).requestPrint()
            }
            agreementIdEvent.observe(viewLifecycleOwner) { navigateTo(it) }
            // A dialog event closes this screen by navigating up one step.
            dialogEvent.observe(viewLifecycleOwner) { findNavController().navigateUp() }
        }
        // Binding happens after all observers are registered.
        receiptControl.bindViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player is created with the sent_receipt sound for this view instance.
        mediaPlayer = MediaPlayerUtils.createPlayer(activity, R.raw.sent_receipt)
        showPaymentSourcePicker()
        // Puts the receipt view's root inside the printer so a print request has content to show.
        requireView().findViewById<ReceiptPrinter>(ViewIds.receiptPrinter).addToReceipt(receiptControl.getRootView())

        // Applies values the view model already holds directly to the new view.
        if (viewModel.canConfirm.value != null) {
            updateCanConfirm()
        }

        if (viewModel.recurringPaymentSuccess.value != null) {
            updateMerchantLogo()
        }

        // A receipt that already exists is printed again with the print animation turned off.
        viewModel.receiptSuccess.value?.let {
            receiptControl.setTransaction(it)
            requireView().findViewById<ReceiptPrinter>(ViewIds.receiptPrinter).apply {
                setPrintAnimationEnabled(false)
                requestPrint()
            }
        }
    }

}
