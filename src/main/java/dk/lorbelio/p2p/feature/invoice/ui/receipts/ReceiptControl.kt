/*
 * Binds the invoice receipt layout to a ReceiptViewModel through the ReceiptFragmentDelegate base
 * and adds PDF handling. After the base binding, it observes the view model's confirmReceiptData
 * on the parent fragment's view lifecycle. For each receipt it either places a
 * ViewInvoicePdfFragment in the PDF container or hides that container. mainView and altView are
 * looked up in the parent's view on every access, so they need that view to exist.
 */
package dk.lorbelio.p2p.feature.invoice.ui.receipts

import app.action.NavigationDestination
import app.action.ResultScreen
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ViewInvoiceSuccessReceiptBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment

class ReceiptControl(override val viewModel: ReceiptViewModel, private val parent: Fragment) : ReceiptFragmentDelegate<ViewInvoiceSuccessReceiptBinding, ReceiptViewModel, GetInvoiceReceiptResponse>(parent) {
    override val layoutId: Int = R.layout.view_invoice_success_receipt

    /**
     * The !! throws NullPointerException if the parent has no view or the view lacks this id.
     */
    override val mainView: ConstraintLayout
        get() = parent.view?.findViewById<ConstraintLayout>(ViewIds.wTransactionDetails)!!

    override val altView: TextView
        get() = parent.view?.findViewById<TextView>(ViewIds.tvTransactionDetails)!!

    override fun bindViewModel(viewModel: ReceiptViewModel) {
        super.bindViewModel(viewModel)
        val uriTypeLiveData = viewModel.confirmReceiptData
        // getViewLifecycleOwner throws if the fragment's view does not exist yet, so bindViewModel
        // must run after view creation; observing with this owner stops updates once the view is
        // destroyed.
        val owner = parent.getViewLifecycleOwner()
        uriTypeLiveData.observe(owner, Observer { response: GetInvoiceReceiptResponse? ->
            showInvoicePdf(response?.invoiceUrl, response?.urlType)
        })
    }

    private fun showInvoicePdf(invoiceUrl: String?, urlType: String?) {
        // Both the URL and its type are required; a receipt lacking either one, or a null receipt,
        // hides the PDF area instead.
        if (!invoiceUrl.isNullOrEmpty() && !urlType.isNullOrEmpty()) {
            val fragmentManager = parent.parentFragmentManager
            // Goes through the parent's parentFragmentManager, with addToBackStack passed as
            // false.
            fragmentManager.replaceFragment(
                R.id.w_view_pdf,
                ViewInvoicePdfFragment.newInstance(invoiceUrl, urlType, NavigationDestination.Invoice, ResultScreen.Receipt),
                ViewInvoicePdfFragment.getClassName(),
                addToBackStack = false
            )
        } else {
            // The !! throws if the parent's view or this container is missing.
            parent.view?.findViewById<FrameLayout?>(ViewIds.fragment_view_pdf)!!.visibility = View.GONE
        }
    }
}
