/*
 * Shows a one-off subscription payment for confirmation: the user picks a payment source, swipes a
 * slider to pay, and then sees a receipt. The view model's LiveData drives the screen.
 * initViewModel attaches observers that route each success or error stream to a notifier, the
 * receipt control or the menu. The payment-source picker runs as a child fragment and writes the
 * chosen source back into viewModel.paymentSource. A payment result that requires reauthorization
 * starts an activity-result contract; if that succeeds, the slider confirmation is retried. The
 * share and more menu items are set only when the menu is inflated, so receipt visibility is
 * applied by whichever of menu inflation and receipt arrival happens last.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.PaySourceRepositoryContract
import dk.lorbelio.p2p.databinding.OneOffPaymentBinding
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.ReservationReceiptView
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.pickerModeFor
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPayment
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPaymentResult
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import app.features.FeatureFlags
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_subscriptions_one_off_payment.*
import app.action.NavigationDestination
import app.action.ResultScreen
import timber.log.Timber
import util.Do
import util.exhaustive

class SubscriptionsOneOffPaymentFragment : InjectableBindingFragment<OneOffPaymentBinding, SubscriptionsOneOffPaymentViewModel>() {

    /**
     * Injected, and called once for every emission of completedEvent.
     */
    interface ConfirmedCallback {
        fun onPaymentConfirmed()
    }

    companion object

    @Inject
    lateinit var features: FeatureFlags

    override val layoutId: Int = R.layout.fragment_subscriptions_one_off_payment

    @Inject
    lateinit var confirmedCallback: ConfirmedCallback

    @Inject
    lateinit var receiptControl: ReservationReceiptView

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Assigned only in onCreateOptionsMenu, so code that runs earlier must check isInitialized
     * before touching them.
     */
    private lateinit var shareMenuItem: MenuItem
    private lateinit var moreMenuItem: MenuItem

    @Inject
    lateinit var paySourceRepository: PaySourceRepositoryContract

    @Inject
    lateinit var imageLoader: UrlImageLoader

    /**
     * Registered in a property initializer so the contract exists before the fragment starts, as
     * AndroidX requires. Success retries the confirmation through onSliderConfirmed. Cancelled
     * only hides the loading state, so the slider stays reset by showPaymentResultError.
     */
    private val reauthorizationLauncher = registerForActivityResult(
        ReauthorizationContract()
    ) {
        when (it) {
            is ReauthorizationResult.Success -> viewModel.onSliderConfirmed()
            is ReauthorizationResult.Cancelled -> viewModel.hideLoading()
        }.exhaustive
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
     * attached again for a recreated view.
     */
    override fun initViewModel(viewModel: SubscriptionsOneOffPaymentViewModel) {
        super.initViewModel(viewModel)

        viewModel.completedEvent.observe(viewLifecycleOwner) {
            confirmedCallback.onPaymentConfirmed()
        }

        // shareMenuItem and moreMenuItem are lateinit and set only in onCreateOptionsMenu. If a
        // receipt arrives before the menu is inflated, onCreateOptionsMenu applies the visibility.
        viewModel.receiptSuccess.observe(viewLifecycleOwner) { success ->
            if (::shareMenuItem.isInitialized) {
                // A null dualDevice counts as false. For example, null or false hides both items,
                // and true shows both.
                shareMenuItem.isVisible = viewModel.dualDevice.value == true
                moreMenuItem.isVisible = shareMenuItem.isVisible
            }
            receiptControl.setTransaction(success)
            receipt.requestPrint()
        }

        viewModel.oneOffPaymentSuccess.observe(viewLifecycleOwner) {
            showPaymentSuccess(it)
            // Also called from the paymentSource observer, so it is reached whichever of the
            // payment data and the source arrives second; the view model decides whether tracking
            // happens.
            viewModel.maybeTrackPaymentReady()
        }

        viewModel.oneOffPaymentError.observe(viewLifecycleOwner) {
            showPaymentError(it)
        }

        viewModel.paymentResultError.observe(viewLifecycleOwner) {
            showPaymentResultError(it)
        }

        viewModel.receiptError.observe(viewLifecycleOwner) {
            showReceiptError(it)
        }

        viewModel.errors.observe(viewLifecycleOwner) {
            showGenericError(it)
        }

        viewModel.paymentSource.observe(viewLifecycleOwner) {
            // Keep the slider disabled while no payment source is selected
            if (it == null) slider.isEnabled = false
            else viewModel.maybeTrackPaymentReady()
        }

        // Called after the fragment's own observers are attached.
        receiptControl.bindViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPaymentSourcePicker()

        // Otherwise the `oneOffPaymentSuccess` observer loads the logo when it emits.
        if (viewModel.oneOffPaymentSuccess.value != null) {
            loadMerchantLogo()
        }

        // Needs receiptControl.inflateBinding to have run, which onCreateView does before the base
        // view is created.
        receipt.addToReceipt(receiptControl.getRootView())
    }

    override fun clearViewCache() {
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_subscriptions_one_off_payment, menu)
        moreMenuItem = menu.findItem(R.id.action_more)
        shareMenuItem = menu.findItem(R.id.action_share)
        // Covers a receipt that arrived before the menu existed. If there is no receipt yet, the
        // items keep the visibility set in the menu resource until the receiptSuccess observer
        // runs.
        if (viewModel.receiptSuccess.value != null) {
            shareMenuItem.isVisible = viewModel.dualDevice.value == true
            moreMenuItem.isVisible = shareMenuItem.isVisible
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated before super so that the receipt root exists by onViewCreated.
        // setHasOptionsMenu(true) is what makes onCreateOptionsMenu get called.
        receiptControl.inflateBinding(inflater, container)
        setHasOptionsMenu(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Only share is handled here; returning false lets other handlers process the more item and
     * any others.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_share -> {
                ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
                return true
            }
        }
        return false
    }

    /**
     * Always consumes back presses. When no payment has loaded, showRejectPrompt returns early, so
     * back does nothing on this screen.
     */
    override fun onBackPressed(): Boolean {
        showRejectPrompt()
        return true
    }

    private fun showRejectPrompt() {
        // Nothing to reject until the payment data has arrived.
        val success = viewModel.oneOffPaymentSuccess.value ?: return

        requireActivity().showPrompt(
            // Request code of the reject prompt
            1726,
            getString(R.string.mpr_oneoff_reject_header),
            getString(
                R.string.mpr_oneoff_reject_body,
                Formatter.formatAmountWithCurrency(success.amount),
                success.merchantName
            ),
            getString(R.string.mpr_oneoff_reject_reject_button),
            getString(R.string.mpr_oneoff_reject_back_button)
        )
    }

    private fun setupPaymentSourcePicker() {
        // Selection stores the source in the view model and updates the slider. An empty source
        // list shows an error bar based on the currently stored source. Picker failures go to the
        // notifier on the main container.
        childFragmentManager.replaceFragment(
            R.id.wPaymentSource,
            SelectPaymentSourceButtonFragment.newInstance(
                supportedPaymentSources = pickerModeFor(PaymentSourceType.SUBSCRIPTIONS, features),
                onPaymentSourceSelected = {
                    viewModel.paymentSource.value = it
                    updateSliderState(it, slider)
                },
                onPaymentSourcesListEmpty = {
                    showPaymentErrorBar(
                        viewModel.paymentSource.value,
                        slider,
                        wSubscriptionsOneOff,
                        userNotifier
                    )
                },
                onPaymentSourcePickerErrorListener = { throwable ->
                    userNotifier.makeError(
                        wSubscriptionsOneOff,
                        throwable,
                        NotifyException()
                    ).confirm()
                }
            ),
            SelectPaymentSourceButtonFragment.getFragmentTag(),
            false
        )
    }

    private fun loadMerchantLogo() {
        // merchantId is read again from the view model, so the logo follows the latest emitted
        // payment; a null value is passed through unchanged.
        imageLoader.loadImage(
            iv_confirm_merchant_logo,
            viewModel.oneOffPaymentSuccess.value?.merchantId
        )
    }

    private fun showPaymentSuccess(success: SubscriptionsOneOffPayment.Success) {
        loadMerchantLogo()
        showInvoicePdf(success.invoiceUrl, success.invoiceUrlType)
    }

    /**
     * The PDF view is added only when both the URL and its type are non-empty; otherwise the
     * container is left as it is.
     */
    private fun showInvoicePdf(url: String?, urlType: String?) {
        if (!url.isNullOrEmpty() && !urlType.isNullOrEmpty()) {
            childFragmentManager.replaceFragment(
                R.id.w_confirm_view_pdf,
                ViewInvoicePdfFragment.newInstance(
                    url,
                    urlType,
                    NavigationDestination.Subscriptions,
                    ResultScreen.Confirmation
                ),
                ViewInvoicePdfFragment.getClassName(),
                false
            )
        }
    }

    private fun showPaymentError(error: SubscriptionsOneOffPayment.Error) {
        // Every error variant falls to else, so all of them show the same message.
        when (error) {
            else -> {
                val throwable = Exception("Failed to retrieve payment data")
                userNotifier.makeError(
                    root,
                    throwable,
                    NotifyException()
                ).confirm()
            }
        }
    }

    private fun showPaymentResultError(error: SubscriptionsOneOffPaymentResult.Error) {
        // The slider is reset before any handling, so the user can swipe again after an error,
        // including after reauthorization. The safe call covers the case where the view is gone.
        slider?.resetProgressAnimated()

        // The exhaustive when makes the compiler reject any new Error subtype that has no branch
        // here.
        Do exhaustive when (error) {
            is SubscriptionsOneOffPaymentResult.Error.ReauthorizationRequired -> {
                reauthorizationLauncher.launchWithoutArgs()
            }
            is SubscriptionsOneOffPaymentResult.Error.GenericError -> {
                userNotifier.makeError(
                    wSubscriptionsOneOff,
                    error.throwable,
                    NotifyException(),
                    message = error.throwable.message
                ).confirm()
            }
            is SubscriptionsOneOffPaymentResult.Error.LimitsError -> {
                // Uses a fixed string resource rather than the throwable's message, so exceeded
                // limits always show the same text.
                userNotifier.makeErrorWithCode(
                    wSubscriptionsOneOff,
                    error.throwable,
                    NotifyException(),
                    R.string.error_payment_amount_exceeded
                ).confirm()
            }
            is SubscriptionsOneOffPaymentResult.Error.PaymentCancelled -> {
                userNotifier.makeError(
                    wSubscriptionsOneOff,
                    error.throwable,
                    NotifyException()
                ).confirm()
            }
        }
    }

    /**
     * Written as an expression so that .exhaustive forces a branch for every receipt error.
     * Variants other than GenericError have no throwable, so each one builds its own Exception for
     * the notifier.
     */
    private fun showReceiptError(error: SubscriptionsReceipt.Error) = when (error) {
        is SubscriptionsReceipt.Error.GenericError -> {
            userNotifier.makeError(
                wSubscriptionsOneOff,
                error.throwable,
                NotifyException()
            ).confirm()
        }
        SubscriptionsReceipt.Error.InvalidAuthorizationHeader -> userNotifier.makeError(
            wSubscriptionsOneOff,
            Exception("Invalid authorization header"),
            NotifyException()
        ).confirm()
        SubscriptionsReceipt.Error.ReceiptNotFound -> userNotifier.makeError(
            wSubscriptionsOneOff,
            Exception("Receipt was not found"),
            NotifyException()
        ).confirm()
        SubscriptionsReceipt.Error.UnknownError -> userNotifier.makeError(
            wSubscriptionsOneOff,
            Exception("Unknown error"),
            NotifyException()
        ).confirm()
    }.exhaustive

    /**
     * Logged at debug level and then shown on root, unlike the payment-result errors, which are
     * shown on wSubscriptionsOneOff.
     */
    private fun showGenericError(throwable: Throwable) {
        slider?.resetProgressAnimated()
        Timber.d(throwable)
        userNotifier.makeError(root, throwable, NotifyException()).confirm()
    }
}
