/*
 * Renders the receipt for a failed subscriptions payment inside a host fragment. It supplies its
 * own layout id, but finds every view through the parent fragment's view. Each time the view model
 * publishes receipt data, it loads the merchant logo, shows or hides the agreement button and
 * points it at that receipt's agreement, and then shows or hides the invoice. All rendering
 * happens in that observer, so the parent's views must exist when data arrives.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.action.NavigationDestination
import app.action.ResultScreen
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.SubscriptionInvoiceBinding
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader

class FailedSubscriptionsReceiptView(
    override val viewModel: SubscriptionsReceiptViewModel,
    private val parent: Fragment,
    private val merchantLogos: UrlImageLoader,
    private val showButton: Boolean
) : ReceiptFragmentDelegate<SubscriptionInvoiceBinding, SubscriptionsReceiptViewModel, SubscriptionsReceipt.Success>(
    parent
) {
    override val layoutId: Int = R.layout.view_subscriptions_failed_receipt

    override val mainView: ConstraintLayout?
        get() = parent.view?.findViewById(ViewIds.cl_receipt_main)

    override val altView: TextView?
        get() = parent.view?.findViewById(ViewIds.tv_receipt_alt)

    override fun bindViewModel(viewModel: SubscriptionsReceiptViewModel) {
        super.bindViewModel(viewModel)

        // Observing with the parent's viewLifecycleOwner ties the observer to the fragment's view,
        // so bindViewModel must run after that view exists.
        viewModel.confirmReceiptData.observe(
            parent.viewLifecycleOwner,
            NonNullObserver { data: SubscriptionsReceipt.Success ->
                parent.view!!.findViewById<ImageView>(ViewIds.iv_merchant_logo)!!.run {
                    merchantLogos.loadWithFallback(this, data.logoUrl)
                }

                parent.view!!.findViewById<RoundedDrawableButton>(ViewIds.btn_show_agreement)!!.run {
                    // showButton is fixed at construction, so every receipt shown by this view
                    // gets the same visibility.
                    visibility = if (showButton) View.VISIBLE else View.GONE
                }

                parent.view!!.findViewById<RoundedDrawableButton>(ViewIds.btn_show_agreement)!!.run {
                    // The listener captures the agreementId of the current data; each new emission
                    // installs a new listener that replaces the previous one.
                    setOnClickListener {
                        NavHostFragment.findNavController(this@FailedSubscriptionsReceiptView.parent)
                            .navigate(NavigationActions.agreementDetailsAction(data.agreementId))
                    }
                }

                showInvoice(data.invoiceUrl, data.invoiceUrlType)
            }
        )
    }

    /**
     * The invoice is shown only when both the URL and its type are non-empty. For example, a URL
     * with an empty type hides the invoice container and adds no PDF fragment.
     */
    private fun showInvoice(invoiceUrl: String?, invoiceType: String?) {
        if (invoiceUrl.isNullOrEmpty() || invoiceType.isNullOrEmpty()) {
            parent.view!!.findViewById<FrameLayout>(ViewIds.fl_invoice)!!.run {
                visibility = View.GONE
            }
        } else {
            parent.view!!.findViewById<FrameLayout>(ViewIds.fl_invoice)!!.visibility = View.VISIBLE
            // Uses the parent's child fragment manager, so the PDF fragment lives inside the host
            // fragment. Each emission with an invoice replaces any PDF fragment already in
            // w_view_pdf.
            parent.childFragmentManager.replaceFragment(
                R.id.w_view_pdf,
                ViewInvoicePdfFragment.newInstance(
                    invoiceUrl,
                    invoiceType,
                    NavigationDestination.Subscriptions,
                    ResultScreen.Receipt
                ),
                ViewInvoicePdfFragment.getClassName(),
                false
            )
        }
    }
}
