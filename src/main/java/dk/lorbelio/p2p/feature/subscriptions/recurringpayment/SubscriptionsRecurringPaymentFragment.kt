/*
 * Shows a single recurring payment and lets the user reject it. Observers set up in initViewModel
 * react to view-model LiveData. Errors become short error notifications on the root ScrollView. A
 * loaded payment triggers showSuccess, which loads the merchant logo, opens the invoice PDF and
 * reveals the reject menu item. agreementId navigates to the merchant, and close pops the back
 * stack. Rejection runs from the menu item to a prompt tagged REQUEST_CODE_REJECT_DIALOG, and then
 * through onActivityResult to viewModel.rejectPayment.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RecurringPaymentBinding
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsRecurringPayment
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.feature.util.extensions.setBoldTitle
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.utils.DateAmountFormatter as Formatter
import java.math.BigDecimal
import javax.inject.Inject
import app.action.NavigationDestination
import app.action.ResultScreen

class SubscriptionsRecurringPaymentFragment :
    InjectableBindingFragment<RecurringPaymentBinding, RecurringPaymentViewModel>() {

    @Inject
    lateinit var merchantLogos: UrlImageLoader

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId = R.layout.fragment_subscriptions_recurring_payment
    private lateinit var rejectMenuItem: MenuItem

    companion object {
        /**
         * Ties the reject prompt to its result in onActivityResult; no other request code here
         * triggers a rejection.
         */
        private const val REQUEST_CODE_REJECT_DIALOG = 61327
    }

    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a confirmed prompt rejects the payment; any other result, such as a dismissed
        // prompt, does nothing.
        if (REQUEST_CODE_REJECT_DIALOG == requestCode &&
            Activity.RESULT_OK == resultCode
        ) {
            viewModel.rejectPayment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBoldTitle(
            getString(R.string.mpr_payment_overview_title)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_subscriptions_recurring_payment, menu)
        // Visible only if the payment has already loaded; otherwise showSuccess makes it visible
        // once the payment arrives.
        rejectMenuItem = menu.findItem(R.id.action_reject).apply {
            isVisible = viewModel.recurringPayment.value != null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without this call, onCreateOptionsMenu is never invoked and the reject item never
        // appears.
        setHasOptionsMenu(true)
        // showSuccess writes rejectMenuItem only once the options menu exists; until then
        // onCreateOptionsMenu sets its visibility from the loaded payment.
        viewModel.recurringPayment.value?.let { showSuccess(it) }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops receiving updates when the view
     * is destroyed and is added again with the next view.
     */
    override fun initViewModel(viewModel: RecurringPaymentViewModel) {
        super.initViewModel(viewModel)
        // Passes the emitted error to the notifier. The two observers below ignore their value and
        // report a new generic Exception instead.
        viewModel.error.observe(viewLifecycleOwner, NonNullObserver {
            userNotifier.makeError(
                requireView().findViewById<ScrollView>(ViewIds.root), it,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        })
        viewModel.recurringPaymentError.observe(viewLifecycleOwner, Observer {
            userNotifier.makeError(
                requireView().findViewById<ScrollView>(ViewIds.root), Exception(),
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        })
        viewModel.subscriptionsError.observe(viewLifecycleOwner, Observer {
            userNotifier.makeError(
                requireView().findViewById<ScrollView>(ViewIds.root), Exception(),
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
            ).confirm()
        })
        viewModel.recurringPayment.observe(viewLifecycleOwner, NonNullObserver {
            showSuccess(it)
        })
        // The emitted value is used as the merchant id for the navigation action.
        viewModel.agreementId.observe(viewLifecycleOwner, Observer {
            navigateToMerchant(it)
        })
        viewModel.close.observe(viewLifecycleOwner, Observer {
            findNavController().popBackStack()
        })
    }

    private fun navigateToMerchant(merchantId: String) {
        findNavController().navigate(
            NavigationActions.actionToMerchant(merchantId)
        )
    }

    /**
     * Passes the loaded payment's logo URL, or null when no payment is loaded, to
     * loadWithFallback.
     */
    private fun loadMerchantLogo() {
        merchantLogos.loadWithFallback(
            requireView().findViewById<ImageView>(ViewIds.iv_confirm_merchant_logo),
            (viewModel.recurringPayment.value)?.logoUrl
        )
    }

    private fun openInvoicePdf(
        invoiceUrl: String?,
        invoiceRef: String?
    ) {
        // The PDF opens only when both values are non-empty. The payment's invoiceUrlType is
        // passed in as invoiceRef.
        if (
            !invoiceUrl.isNullOrEmpty() && !invoiceRef.isNullOrEmpty()
        ) {
            parentFragmentManager.replaceFragment(
                R.id.w_view_pdf,
                ViewInvoicePdfFragment.newInstance(
                    invoiceUrl,
                    invoiceRef,
                    NavigationDestination.Subscriptions,
                    ResultScreen.Confirmation
                ),
                ViewInvoicePdfFragment.getClassName(),
                false
            )
        }
    }

    /**
     * The !! calls require a loaded payment. The reject item is made visible only when one exists,
     * in onCreateOptionsMenu or showSuccess.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        if (item.itemId == R.id.action_reject) {
            showRejectDialog(
                viewModel.recurringPayment.value!!.amount,
                viewModel.recurringPayment.value!!.merchantName
            )
            true
        } else super.onOptionsItemSelected(item)

    private fun showRejectDialog(amount: BigDecimal, merchantName: String) {
        val title = getString(R.string.mpr_agreement_payment_reject_header)
        // The amount is shown as an absolute value, so -150.00 appears as 150.00 with its
        // currency.
        val message = getString(
            R.string.mpr_agreement_payment_reject_body,
            Formatter.formatAmountWithCurrency(amount.abs()),
            merchantName
        )
        val positiveButtonText = getString(R.string.mpr_agreement_payment_reject_reject)
        val negativeButtonText = getString(R.string.mpr_agreement_payment_reject_no)
        showPrompt(
            REQUEST_CODE_REJECT_DIALOG,
            title,
            message,
            positiveButtonText,
            negativeButtonText
        )
    }

    /**
     * Can run before the options menu exists, either from onViewCreated or from the observer, so
     * the menu item is touched only once it is initialised.
     */
    private fun showSuccess(
        success: SubscriptionsRecurringPayment.Success
    ) {
        if (::rejectMenuItem.isInitialized) rejectMenuItem.isVisible = true
        loadMerchantLogo()
        openInvoicePdf(
            success.invoiceUrl,
            success.invoiceUrlType
        )
    }
}
