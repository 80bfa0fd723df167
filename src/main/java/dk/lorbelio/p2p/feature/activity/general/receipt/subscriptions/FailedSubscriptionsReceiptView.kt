package dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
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
import dk.lorbelio.p2p.helper.imageloader.ImageLoader2

/**
 * Receipt view for a failed subscription payment. It fills the logo, the agreement button and the
 * invoice from each receipt that arrives.
 */
class FailedSubscriptionsReceiptView(
    override val viewModel: SubscriptionsReceiptViewModel,
    private val parent: Fragment,
    private val merchantLogos: ImageLoader2,
    private val showButton: Boolean
) : ReceiptFragmentDelegate<SubscriptionInvoiceBinding, SubscriptionsReceiptViewModel, SubscriptionsReceipt.Success>(
    parent
) {
    override val layoutId: Int = R.layout.view_subscriptions_failed_receipt

    override fun getMainView(): ConstraintLayout? {
        return parent.l1()?.findViewById(ViewIds.cl_receipt_main)
    }

    override fun getAltView(): TextView? {
        return parent.l1()?.findViewById(ViewIds.tv_receipt_alt)
    }

    override fun observeDetailsVisibility(viewModel: SubscriptionsReceiptViewModel) {
        super.observeDetailsVisibility(viewModel)

        // Runs again for every new receipt value, so the logo, button visibility and click target
        // always follow the latest data.
        viewModel.confirmReceiptData.i(
            parent.m1(),
            NonNullObserver { data ->
                parent.l1()!!.findViewById<ImageView>(ViewIds.iv_merchant_logo)!!.run {
                    merchantLogos.loadWithFallback(this, data.logoUrl)
                }

                parent.l1()!!.findViewById<RoundedDrawableButton>(ViewIds.btn_show_agreement)!!.run {
                    // showButton controls only visibility. The click listener below is attached
                    // whether or not the button is shown.
                    visibility = if (showButton) View.VISIBLE else View.GONE
                }

                parent.l1()!!.findViewById<RoundedDrawableButton>(ViewIds.btn_show_agreement)!!.run {
                    setOnClickListener {
                        androidx.navigation.fragment.a_2.a(parent)
                            .x(NavigationActions.agreementDetailsAction(data.agreementId))
                    }
                }

                showInvoice(data.invoiceUrl, data.invoiceUrlType)
            }
        )
    }

    private fun showInvoice(invoiceUrl: String?, invoiceType: String?) {
        // The PDF viewer needs both the URL and its type. If either is null or empty, the invoice
        // frame is hidden instead.
        if (invoiceUrl.isNullOrEmpty() || invoiceType.isNullOrEmpty()) {
            parent.l1()!!.findViewById<FrameLayout>(ViewIds.fl_invoice)!!.run {
                visibility = View.GONE
            }
        } else {
            replaceFragment(
                parent.D0(),
                R.id.w_view_pdf,
                ViewInvoicePdfFragment.factory2.newInstance(
                    invoiceUrl,
                    invoiceType,
                    NavigationDestination.Subscriptions,
                    ResultScreen.Receipt
                ),
                ViewInvoicePdfFragment.factory2.className,
                false
            )
        }
    }
}
