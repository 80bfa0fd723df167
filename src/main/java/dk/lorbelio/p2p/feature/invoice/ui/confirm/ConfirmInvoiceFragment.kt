/*
 * Runs the screen where a user confirms and pays an invoice, with a date picker, a payment source
 * picker and a confirmation slider. Sliding passes the chosen date to the view model, and the
 * fragment reacts to its LiveData streams: errors become notifier messages or the reauthorization
 * or limits flow, receipt events show a receipt or navigate on, and consent ids open a separate
 * activity. Results from other activities come back through onActivityResult and the
 * reauthorization launcher. The options menu and media player live as fields from view creation to
 * destruction, and updateMenuItems re-reads view model state whenever either may change.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm

import app.action.InvoiceEvent
import app.action.NavigationDestination
import app.action.PaymentFailureReason
import app.action.ResultScreen
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.InvoiceConfirmBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.datepicker.DatePicker
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.PaymentSourceType
import dk.lorbelio.p2p.feature.component.paymentsourcepicker.pickerModeFor
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.showPaymentErrorBar
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.updateSliderState
import dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent.SelectPaymentSourceButtonFragment
import dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter
import dk.lorbelio.p2p.feature.component.slider.Slider
import dk.lorbelio.p2p.feature.error.getErrorDetails
import dk.lorbelio.p2p.feature.invoice.repository.model.AcceptInvoice
import dk.lorbelio.p2p.feature.invoice.service.model.AcceptInvoiceErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceNavigatorHost
import dk.lorbelio.p2p.feature.invoice.ui.receipts.ReceiptControl
import dk.lorbelio.p2p.feature.invoice.ui.direct.InvoiceDirectConsentActivity
import dk.lorbelio.p2p.feature.invoice.ui.navigation.NavigationEvent
import dk.lorbelio.p2p.feature.invoice.ui.navigation.NavigationState
import dk.lorbelio.p2p.feature.invoice.ui.showRejectDialog
import dk.lorbelio.p2p.feature.invoice.ui.toInvoiceDetailsFromSummary
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.showMessage
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.feature.util.extensions.launchWithoutArgs
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.util.extensions.setBoldTitle
import dk.lorbelio.p2p.helper.MediaPlayerUtils
import dk.lorbelio.p2p.helper.launchLimitsFlow
import dk.lorbelio.p2p.helper.showLimitReachedDialog
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer
import app.features.FeatureFlags
import app.mvi.TrackingManager
import util.exhaustive
import java.util.Date

/**
 * The lateinit properties are assigned from outside before use; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class ConfirmInvoiceFragment : InjectableBindingFragment<InvoiceConfirmBinding, ConfirmInvoiceViewModel>() {
    
    lateinit var userNotifier: NotifyFactory

    lateinit var features: FeatureFlags

    override val layoutId = R.layout.fragment_invoice_confirm

    /**
     * Registered at construction, as the Activity Result API requires before the fragment is
     * created. On success it calls onConfirmed again with the date picker's current values, so the
     * accept attempt repeats. Cancelling only clears the loading state.
     */
    private val reauthorizationLauncher =
        registerForActivityResult(ReauthorizationContract()) { result ->
            when (result) {
                is ReauthorizationResult.Success -> { viewModel.onConfirmed(selectedPaymentDate, isPaymentDateToday) }
                is ReauthorizationResult.Cancelled -> { viewModel.hideLoading() }
            }.exhaustive
        }

    /**
     * Set in onCreateOptionsMenu so updateMenuItems can toggle items later; until then the safe
     * calls make those updates do nothing.
     */
    private var menu: Menu? = null
    /**
     * Created in onCreateView and released and nulled in onDestroyView, so it exists only while a
     * view does.
     */
    private var mediaPlayer: MediaPlayer? = null
    
    lateinit var tracker: TrackingManager
    lateinit var receiptControl: ReceiptControl 
    /**
     * Casts the host activity on every access; a host that is not an InvoiceNavigatorHost, or a
     * detached fragment, throws here.
     */
    private val invoiceCallback get() =  this.activity as InvoiceNavigatorHost

    /**
     * Read fresh from the picker on each access and falls back to the current moment when nothing
     * is selected; casting a missing view throws.
     */
    private val selectedPaymentDate: Date
        get() = (view?.findViewById<View>(ViewIds.datePicker) as DatePicker).selectedDate.get() ?: Date()
    
    /**
     * The slider is reset before any branch so the user can slide again after any accept failure.
     */
    private fun showAcceptInvoiceError(error: AcceptInvoice.Error) {
        (view?.findViewById<View>(ViewIds.slider) as Slider).resetProgressAnimated()

        when (error) {
            is AcceptInvoice.Error.Generic -> {
                showServiceError(error.serviceError)
            }
            is AcceptInvoice.Error.Service -> {
                when (error.acceptInvoiceError) {
                    is AcceptInvoiceErrorResponse.HighRiskActionError -> {
                        // The outcome comes back through reauthorizationLauncher, which retries or
                        // hides loading.
                        reauthorizationLauncher.launchWithoutArgs()
                    }
                    is AcceptInvoiceErrorResponse.LimitsError -> {
                        showLimitReachedDialog(this)

                    }
                    is AcceptInvoiceErrorResponse.ErrorWithMessage -> {
                   // Passes the response's own message to getErrorDetails along with the service
                   // error.
                   showServiceError(
                       error.acceptInvoiceError.serviceError,
                       error.acceptInvoiceError.message
                   ) }
                    is AcceptInvoiceErrorResponse.UnknownServiceError -> {
                        showServiceError(error.acceptInvoiceError.serviceError)
                    }
                }
            }
        }.exhaustive
    }
    
    private val isPaymentDateToday
        get() = (view?.findViewById<View>(ViewIds.datePicker) as DatePicker).isSelectedToday()

    /**
     * Hides the contact details container when either the URL or its type is null or empty. For
     * example, a URL with a null type shows nothing. Otherwise a new PDF fragment replaces any
     * earlier one, without a back stack entry, so back does not return to an older PDF.
     */
    private fun showInvoicePdf(invoiceUrl: String?, urlType: String?) {
        if (invoiceUrl.isNullOrEmpty() || urlType.isNullOrEmpty()) {
            (view?.findViewById<View>(ViewIds.invoiceContactDetails) as FragmentContainerView).visibility = View.GONE
            return
        } else {
            childFragmentManager.replaceFragment(
                containerId = R.id.wInvoiceContactDetailsViewPdf,
                fragment = ViewInvoicePdfFragment.newInstance(invoiceUrl, urlType,
                    NavigationDestination.Invoice, ResultScreen.Confirmation),
                tag = ViewInvoicePdfFragment.getClassName(),
                addToBackStack = false
            )
        }
    }

    private fun navigateToSuccess(paymentDate: Date) {
        // The date travels as a Serializable under the "PAYMENT_DATE" key.
        invoiceCallback.navigator.navigate(
            currentScreen = NavigationState.CONFIRM,
            action = NavigationEvent.SUCCESS,
            bundle = Bundle().apply {
                putSerializable("PAYMENT_DATE", paymentDate)
            })
    }

    /**
     * Does nothing when sound is disabled in preferences. Otherwise it hands playIfRinging the
     * player from onCreateView, which is null after the view is destroyed.
     */
    private fun stopSentSound() {
        if (AppPreferences.getInstance().isSoundEnabled) {
            MediaPlayerUtils.playIfRinging(mediaPlayer, activity)
        }
    }
    
    /**
     * Hides the slider so the confirm control is gone once a receipt exists. The transaction is
     * set on receiptControl before requestPrint, so the printer has the receipt data, and the menu
     * is then refreshed from viewModel.receiptShown.
     */
    private fun showReceipt(receipt: GetInvoiceReceiptResponse) {
        stopSentSound()

        (view?.findViewById<View>(ViewIds.slider) as Slider).visibility = View.GONE
        receiptControl.setTransaction(receipt)
        (view?.findViewById<View>(ViewIds.receiptPrinter) as ReceiptPrinter).requestPrint()

        updateMenuItems()
    }

    /**
     * The picker fragment goes into wPaymentSource without a back stack entry. A selection is
     * stored on the view model, which the accept tracking later reads, and updateSliderState runs
     * on the slider, which onViewCreated starts disabled. An empty source list shows an error bar
     * anchored to wInvoiceConfirm, and picker failures raise a long error notification.
     */
    private fun setupPaymentSourcePicker() {
        childFragmentManager.replaceFragment(
            containerId = R.id.wPaymentSource,
            fragment = SelectPaymentSourceButtonFragment.newInstance(
                supportedPaymentSources = pickerModeFor(PaymentSourceType.INVOICE, features),
                onPaymentSourceSelected = { paymentSource ->
                    viewModel.paymentSource = paymentSource
                    updateSliderState(
                        paymentSource,
                        view?.findViewById<View>(ViewIds.slider) as Slider
                    )
                },
                onPaymentSourcesListEmpty = {
                    showPaymentErrorBar(
                        viewModel.paymentSource,
                        view?.findViewById<View>(ViewIds.slider) as Slider,
                        view?.findViewById<View>(ViewIds.wInvoiceConfirm)!!,
                        userNotifier
                    )
                },
                onPaymentSourcePickerErrorListener = { throwable -> userNotifier.makeError(
                    requireView(), throwable, NotifyException(), null, NotifyLength.Long, NotifyType.Error
                ).confirm() }
            ),
            tag = SelectPaymentSourceButtonFragment.getFragmentTag(),
            addToBackStack = false
        )
    }
    
    /**
     * With message left null, the text comes only from the service error's details.
     */
    private fun showServiceError(serviceError: ServiceError, message: String? = null) {
        val container = requireView()
        userNotifier.makeErrorDetails(
            container = container,
            errorDetails = serviceError.getErrorDetails(context = container.context, message = message),
            type = NotifyType.Error,
            length = NotifyLength.Long
        ).confirm()
    }

    private fun startConsentActivity(redirectUrl: String) {
        // The redirect URL is passed as the consent id. This needs paymentSummary to be loaded,
        // because its value is read with !!; a missing issuer name becomes an empty string.
        val intent = InvoiceDirectConsentActivity.createIntent(
            context = requireContext(),
            consentId = redirectUrl,
            invoiceId = viewModel.paymentSummary.value!!.invoiceId,
            merchantId = viewModel.invoiceIssuerId,
            merchantName = viewModel.paymentSummary.value!!.invoiceIssuerName ?: ""
        )
        // Request code for the direct consent flow
        startActivityForResult(intent, 10232)
    }

    //region Event tracking
    
    private fun acceptInvoice() {
        // Only records a PaymentCompleted tracking event, and returns without tracking when no
        // summary is loaded. The amount is converted to Double, and the date is the picker's
        // current selection.
        val paymentSummary = viewModel.paymentSummary.value ?: return

        val invoice = paymentSummary.toInvoiceDetailsFromSummary(viewModel.invoiceIssuerId)
        tracker.track(
            InvoiceEvent.PaymentCompleted(
                data = invoice,
                amount = paymentSummary.totalAmount.toDouble(),
                paymentDateMillis = selectedPaymentDate.time,
                paymentSourceType = viewModel.paymentSource.toPaymentSourceType()
            )
        )
    }
    
    private fun trackInvoiceSuccess() {
        // Called on every paymentSummary emission, so a re-emitted summary tracks ReceiveAmount
        // again.
        val paymentSummary = viewModel.paymentSummary.value ?: return
        val commonData = InvoiceEvent.CommonData(
            merchantId = viewModel.invoiceIssuerId, 
            merchantName = paymentSummary.invoiceIssuerName ?: "",
            invoiceId = paymentSummary.invoiceId
        )
        tracker.track(
            InvoiceEvent.ReceiveAmount(data = commonData, amount = paymentSummary.totalAmount.toDouble())
        )
    }
    
    private fun rejectInvoice() {
        val paymentSummary = viewModel.paymentSummary.value ?: return

        // Two events are recorded in order, the reject flow and then the exit with UserReject,
        // both built from the same summary.
        tracker.track(
            InvoiceEvent.RejectFlow(
                data = paymentSummary.toInvoiceDetailsFromSummary(viewModel.invoiceIssuerId),
                amount = paymentSummary.totalAmount.toDouble()
            )
        )
        tracker.track(
            InvoiceEvent.ExitConfirmPayment(
                data = paymentSummary.toInvoiceDetailsFromSummary(viewModel.invoiceIssuerId),
                exitReason = PaymentFailureReason.UserReject,
                amount = paymentSummary.totalAmount.toDouble()
            )
        )
    }
    
    //endregion 

    private fun setupHeadline() {
        val headline = resources.getString(R.string.invoice_headline)
        setBoldTitle(headline)
        // Enables onCreateOptionsMenu for this fragment, which is where the menu field gets its
        // value.
        setHasOptionsMenu(true)
    }

    /**
     * Pops the navigator's back stack when idle but closes the whole flow while work is in
     * progress. It always returns true, so back presses are always consumed here.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.isNotLoading) {
            invoiceCallback.navigator.popBackStack()
        } else {
            invoiceCallback.navigator.close()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returning from the direct consent flow
        if(requestCode == 10232) {
            // Runs for any result code on this request, including a cancelled consent activity.
            viewModel.onPaymentCompleted()
        }

        // The user confirmed the reject prompt
        if(10133 == requestCode && resultCode == Activity.RESULT_OK){
            // The reject is tracked and the flow closed only inside the callback passed to
            // onRejectInvoice.
            viewModel.onRejectInvoice {
                rejectInvoice()
                this.invoiceCallback.navigator.close()
            }
        }

        // Every result is also forwarded to launchLimitsFlow, whatever its request code.
        activity?.also{
            it.launchLimitsFlow(requestCode, resultCode, true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates the confirm menu and keeps a reference to it, then sets item visibility right
        // away from current view model state.
        inflater.inflate(R.menu.menu_invoice_confirm, menu)
        this.menu = menu
        updateMenuItems()
        return super.onCreateOptionsMenu(menu, inflater)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The receipt binding is inflated before super so receiptControl.getRootView has a view
        // when onViewCreated adds it to the receipt printer.
        receiptControl.inflateBinding(inflater, container)
        mediaPlayer = MediaPlayerUtils.createPlayer(activity, R.raw.sent_receipt)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released after super; nulling the field means stopSentSound later gets null instead of a
        // released player.
        MediaPlayerUtils.stopAndRelease(mediaPlayer)
        mediaPlayer = null
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_decline -> {
                // With no loaded summary no dialog appears, but the item still counts as handled.
                viewModel.paymentSummary.value?.let { paymentSummary ->
                    showRejectDialog(
                        fragment = this,
                        totalAmount = paymentSummary.totalAmount, 
                        invoiceIssuerName = paymentSummary.invoiceIssuerName ?: ""
                    )
                }
                true
            }
            R.id.action_share -> {
                ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
                true
            }
            else -> false
        }
    }

    /**
     * Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    override fun initViewModel(viewModel: ConfirmInvoiceViewModel) {
        super.initViewModel(viewModel)

        viewModel.loading.observe(viewLifecycleOwner) { isDoingWork ->
            updateMenuItems()
        }

        viewModel.resultCodes.observe(viewLifecycleOwner) { resultCode ->
            userNotifier.showMessage(requireView(), getString(resultCode))
        }

        // The emitted value is ignored; the URL and type are read again from the LiveData's
        // current value.
        viewModel.paymentSummary.observe(viewLifecycleOwner) { invoiceDetails ->
            trackInvoiceSuccess()
            showInvoicePdf(viewModel.paymentSummary.value?.invoiceUrl, viewModel.paymentSummary.value?.urlType)
        }

        viewModel.paymentSummaryError.observe(viewLifecycleOwner) { error ->
            showServiceError(error.serviceError)
        }
        
        viewModel.rejectInvoiceError.observe(viewLifecycleOwner) { error ->
            showServiceError(error.serviceError)
        }

        viewModel.acceptErrors.observe(viewLifecycleOwner) { error ->
            showAcceptInvoiceError(error)
        }

        viewModel.receiptErrors.observe(viewLifecycleOwner) { error ->
            showServiceError(error.serviceError)
        }

        // Tracking and the menu refresh run for both event kinds before branching.
        viewModel.receiptEvents.observe(viewLifecycleOwner) { event ->
            acceptInvoice()
            updateMenuItems()
            when(event) {
                is ConfirmInvoiceViewModel.ViewEvent.ShowReceipt -> {
                    (view?.findViewById<View>(ViewIds.slider) as Slider).resetProgressAnimated()
                    showReceipt(event.invoiceReceipt)
                }
                is ConfirmInvoiceViewModel.ViewEvent.Dismissed -> {
                    navigateToSuccess(selectedPaymentDate)
                }
            }
        }

        // Each emitted consent id opens a new consent activity.
        viewModel.consentIds.observe(viewLifecycleOwner, { consentId ->
            startConsentActivity(consentId)
        })

        // The receipt controller binds to its own view model after this fragment's observers are
        // registered.
        receiptControl.bindViewModel()
    }

    /**
     * Expects receiptShown and loading to hold values; a null value throws. For example, loading
     * true and receiptShown false hide "more", show decline and hide share.
     */
    private fun updateMenuItems() {
        val receiptShown = viewModel.receiptShown.value!!
        val loading = viewModel.loading.value!!
        menu?.findItem(R.id.action_more)?.isVisible = !loading
        menu?.findItem(R.id.action_decline)?.isVisible = !receiptShown
        menu?.findItem(R.id.action_share)?.isVisible = receiptShown
    }

    /**
     * The picker is set up first. The date picker then reports to the view model, the receipt view
     * joins the printer, and the slider stays disabled until a payment source enables it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPaymentSourcePicker()
        (this.view?.findViewById<View>(ViewIds.datePicker) as DatePicker).datePickerCallback = viewModel
        setupHeadline()

        (this.view?.findViewById<View>(ViewIds.receiptPrinter) as ReceiptPrinter).addToReceipt(receiptControl.getRootView())

        (this.view?.findViewById<View>(ViewIds.slider) as Slider).setEnabled(false)
        (this.view?.findViewById<View>(ViewIds.slider) as Slider).setSliderListener {
            // The confirmed date and its today flag are read at slide time, not when the listener
            // is set.
            viewModel.onConfirmed(selectedPaymentDate, isPaymentDateToday)
        }
    }

    companion object {
        /**
         * The fully qualified class name, usable as a fragment tag.
         */
        val CLASS_TAG: String = ConfirmInvoiceFragment::class.java.name
    }
}
