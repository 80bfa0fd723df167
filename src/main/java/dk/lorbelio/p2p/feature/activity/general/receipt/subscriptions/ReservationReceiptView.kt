/*
 * Shows a subscription reservation receipt with an embedded invoice PDF, built on
 * ReceiptFragmentDelegate. Once the base binding has run, it observes the view model's confirmed
 * receipt data on the fragment's view lifecycle. Each Success loads the merchant logo, shows or
 * hides the agreement button and rebinds its navigation listener. It then either embeds a
 * ViewInvoicePdfFragment in the parent's child fragment manager or hides the PDF container.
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
import dk.lorbelio.p2p.databinding.SubscriptionsInvoiceBinding
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton
import dk.lorbelio.p2p.feature.invoice.ui.viewpdf.ViewInvoicePdfFragment
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt.Success
import dk.lorbelio.p2p.feature.util.extensions.replaceFragment
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import app.action.NavigationDestination
import app.action.ResultScreen

class ReservationReceiptView(
    override val viewModel: SubscriptionsReceiptViewModel,
    val parent: Fragment,
    val merchantLogos: UrlImageLoader,
    private val showReservationButton: Boolean,
) : ReceiptFragmentDelegate<SubscriptionsInvoiceBinding, SubscriptionsReceiptViewModel, Success>(parent) {

    override val layoutId = R.layout.view_subscriptions_reservation_receipt
    override val mainView: ConstraintLayout? get() = parent.view?.findViewById(ViewIds.main_view)
    override val altView: TextView? get() = parent.view?.findViewById(ViewIds.alt_view)

    override fun bindViewModel(viewModel: SubscriptionsReceiptViewModel) {
        super.bindViewModel(viewModel)
        // Runs again for each new receipt value, redoing every step below.
        viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner, NonNullObserver { success: Success ->

            val logo = parent.view?.findViewById<ImageView>(ViewIds.iv_merchant_logo)!!
            // The logo URL comes from the emitted Success rather than from a fresh read of the
            // live data.
            merchantLogos.loadWithFallback(logo, success.logoUrl)

            parent.view?.findViewById<RoundedDrawableButton>(ViewIds.btn_agreement)!!
                .setVisibility(if (showReservationButton) View.VISIBLE else View.GONE)
            // A new listener per emission keeps a tap bound to the latest Success's agreement id.
            parent.view?.findViewById<RoundedDrawableButton>(ViewIds.btn_agreement)!!
                .setOnClickListener(ReservationAgreementClickListener(this, success))

            showInvoice(success.invoiceUrl, success.invoiceUrlType)
        })
    }

    /**
     * Calls the Fragment extension on parent, so childFragmentManager below belongs to the parent
     * fragment.
     */
    private fun showInvoice(invoiceUrl: String?, invoiceUrlType: String?) {
        parent.openInvoicePdf(invoiceUrl, invoiceUrlType)
    }

    // Shows the invoice PDF when both URL and type are present, otherwise hides its container
    private fun Fragment.openInvoicePdf(invoiceUrl: String?, invoiceUrlType: String?) {
        // Both values must be non-null and non-empty; a present URL with a null or empty type, for
        // example, takes the else branch and hides the container.
        if (!invoiceUrl.isNullOrEmpty() && !invoiceUrlType.isNullOrEmpty()) {
            parent.view?.findViewById<FrameLayout>(ViewIds.fl_view_pdf)?.visibility = View.VISIBLE
            // The PDF fragment goes into w_view_pdf under ViewInvoicePdfFragment's class name.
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
            // Unlike the branch above, this lookup uses !!, so the container must be present in
            // the view here.
            parent.view?.findViewById<FrameLayout>(ViewIds.fl_view_pdf)!!.visibility = View.GONE
        }
    }
}
