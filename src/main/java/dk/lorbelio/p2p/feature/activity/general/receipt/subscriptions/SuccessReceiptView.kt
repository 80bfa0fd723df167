/*
 * Shows a subscription success receipt with an optional embedded invoice PDF, built on
 * ReceiptFragmentDelegate with its own layout. After the base binding, it handles each Success
 * emitted by the view model's confirmed receipt data on the fragment's view lifecycle. Each one
 * loads the merchant logo, sets the agreement button's visibility from showSuccessButton and
 * attaches a listener that navigates to agreement details. It then passes the invoice URL and type
 * on to openInvoicePdf.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RpPaymentBinding
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt.Success
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import app.action.NavigationDestination
import app.action.ResultScreen

class SuccessReceiptView(
    override val viewModel: SubscriptionsReceiptViewModel,
    val parent: Fragment,
    val merchantLogos: UrlImageLoader,
    private val showSuccessButton: Boolean
) : ReceiptFragmentDelegate<RpPaymentBinding, SubscriptionsReceiptViewModel, Success>(parent) {
    override val layoutId = R.layout.view_subscriptions_success_receipt
    /**
     * Resolved from the fragment's current view on every read, returning null while no view
     * exists.
     */
    override val mainView: ConstraintLayout? get() = parent.view?.findViewById(ViewIds.main_view)
    override val altView: TextView? get() = parent.view?.findViewById(ViewIds.alt_view)

    override fun bindViewModel(viewModel: SubscriptionsReceiptViewModel) {
        super.bindViewModel(viewModel)
        viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner, NonNullObserver { success: Success ->

            val logo = parent.view?.findViewById<ImageView>(ViewIds.iv_merchant_logo)!!
            merchantLogos.loadWithFallback(logo, success.logoUrl)

            // The button is looked up again on each emission, and its visibility follows
            // showSuccessButton.
            parent.view?.findViewById<RoundedDrawableButton>(ViewIds.btn_agreement)!!
                .setVisibility(if (showSuccessButton) View.VISIBLE else View.GONE)
            parent.view?.findViewById<RoundedDrawableButton>(ViewIds.btn_agreement)!!
                .setOnClickListener(SuccessAgreementClickListener(this@SuccessReceiptView, success))

            // Runs last, after the logo and button are set, and either embeds the PDF or hides its
            // container.
            showInvoice(success.invoiceUrl, success.invoiceUrlType)
        })
    }

    /**
     * Delegates to the Fragment extension on parent, whose childFragmentManager hosts the PDF.
     */
    private fun showInvoice(invoiceUrl: String?, invoiceUrlType: String?) {
        parent.openInvoicePdf(invoiceUrl, invoiceUrlType)
    }

    // Shows the invoice PDF when both URL and type are present, otherwise hides its container
    private fun Fragment.openInvoicePdf(invoiceUrl: String?, invoiceUrlType: String?) {
        if (!invoiceUrl.isNullOrEmpty() && !invoiceUrlType.isNullOrEmpty()) {
            parent.view?.findViewById<FrameLayout>(ViewIds.fl_view_pdf)?.visibility = View.VISIBLE
            // Targets w_view_pdf with ViewInvoicePdfFragment's class name as the tag; every
            // emission carrying both values calls replaceFragment again.
            childFragmentManager.replaceFragment(
                R.id.w_view_pdf,
                ViewInvoicePdfFragment.newInstance(
                    url = invoiceUrl,
                    urlType = invoiceUrlType,
                    productType = NavigationDestination.Subscriptions,
                    tapFrom = ResultScreen.Receipt
                ),
                ViewInvoicePdfFragment.getClassName()
            )
        } else {
            // Reached when either value is null or empty, for example an invoice URL with no type;
            // the !! requires the container to exist.
            parent.view?.findViewById<FrameLayout>(ViewIds.fl_view_pdf)!!.visibility = View.GONE
        }
    }
}
