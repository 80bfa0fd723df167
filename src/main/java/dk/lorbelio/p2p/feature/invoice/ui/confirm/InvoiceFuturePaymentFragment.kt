package dk.lorbelio.p2p.feature.invoice.ui.confirm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.FragmentFuturePaymentBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.getErrorDetails
import dk.lorbelio.p2p.feature.invoice.ui.showRejectDialog
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setBoldTitle
import dk.lorbelio.p2p.service.model.ServiceError

/**
 * An invoice whose payment is planned for a later date, opened from the activity list: its payment
 * summary (issuer, amount, due date), and in the menu the choice to decline it. A declined invoice is
 * rejected and the screen closes.
 */
class InvoiceFuturePaymentFragment : InjectableBindingFragment<FragmentFuturePaymentBinding, InvoiceConfirmViewModel>() {

    lateinit var userNotifier: NotifyFactory

    override val layoutId = R.layout.fragment_future_payment

    override fun initViewModel(viewModel: InvoiceConfirmViewModel) {
        super.initViewModel(viewModel)

        viewModel.paymentSummaryError.observe(viewLifecycleOwner) { error ->
            showServiceError(error.serviceError)
        }

        viewModel.rejectInvoiceError.observe(viewLifecycleOwner) { error ->
            showServiceError(error.serviceError)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setBoldTitle(resources.getString(R.string.invoice_headline))
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_invoice_confirm, menu)
        // A planned payment has no receipt to share yet.
        menu.findItem(R.id.action_share)?.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_decline -> {
                viewModel.paymentSummary.value?.let { paymentSummary ->
                    showRejectDialog(
                        fragment = this,
                        totalAmount = paymentSummary.totalAmount,
                        invoiceIssuerName = paymentSummary.invoiceIssuerName ?: ""
                    )
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The user confirmed the reject prompt
        if (10133 == requestCode && resultCode == Activity.RESULT_OK) {
            viewModel.onRejectInvoice {
                findNavController().popBackStack()
            }
        }
    }

    private fun showServiceError(serviceError: ServiceError) {
        val container = requireView()
        userNotifier.makeErrorDetails(
            container = container,
            errorDetails = serviceError.getErrorDetails(context = container.context),
            type = NotifyType.Error,
            length = NotifyLength.Long
        ).confirm()
    }
}
