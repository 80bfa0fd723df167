/*
 * Shows a subscription refund receipt inside a fragment by extending ReceiptFragmentDelegate with
 * a refund layout and two view lookups. After the base binding runs, it observes the view model's
 * confirmed receipt data on the view lifecycle. For every emitted Success it loads the merchant
 * logo and sets up the agreement button, whose listener navigates to agreement details.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.RoundedButtonBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.component.RoundedDrawableButton
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt.Success
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader

class RefundReceiptView(
    override val viewModel: SubscriptionsReceiptViewModel,
    val parent: Fragment,
    val merchantLogos: UrlImageLoader,
    private val showRefundButton: Boolean
) : ReceiptFragmentDelegate<RoundedButtonBinding, SubscriptionsReceiptViewModel, Success>(parent) {
    override val layoutId = R.layout.view_subscriptions_refund_receipt
    /**
     * Looked up from the fragment's current view on each access, so it is null until that view
     * exists.
     */
    override val mainView: ConstraintLayout? get() = parent.view?.findViewById(ViewIds.main_view)
    override val altView: TextView? get() = parent.view?.findViewById(ViewIds.alt_view)

    override fun bindViewModel(viewModel: SubscriptionsReceiptViewModel) {
        super.bindViewModel(viewModel)
        // Tied to viewLifecycleOwner, so the observer stops when the fragment's view is destroyed;
        // the body runs again for each new value.
        viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner, object : Observer<Success> {
            override fun onChanged(success: Success) {

                // The logo is taken from the current value of the live data
                val logo = parent.view?.findViewById<ImageView>(ViewIds.iv_merchant_logo)!!
                merchantLogos.loadWithFallback(logo, viewModel.confirmReceiptData.value?.logoUrl)

                parent.view?.findViewById<RoundedDrawableButton>(ViewIds.btn_agreement)!!
                    .setVisibility(if (showRefundButton) View.VISIBLE else View.GONE)
                // A fresh listener per emission means a tap navigates with the newest Success.
                parent.view?.findViewById<RoundedDrawableButton>(ViewIds.btn_agreement)!!
                    .setOnClickListener(RefundAgreementClickListener(this@RefundReceiptView, success))
            }
        })
    }
}
