/*
 * Builds and drives the view for a failed point-of-sale receipt. bind inflates the layout,
 * attaches the shared PosFailedReceiptViewState and observes it. addReceiptView then places the
 * inflated root into a container that the fragment supplies. The sharing flag picks which header
 * block shows: true reveals the transaction details and hides the header text, and false does the
 * reverse. The switch is animated in the view two levels above the receipt root.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.PosFailedReceiptBinding
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.widget.receipt.ReceiptView

class PosFailedReceiptControl(var merchantLogos: UrlImageLoader, var viewModel: PosFailedReceiptViewState) : ReceiptView {
    /**
     * Assigned only in bind, so getReceipt, addReceiptView and both show methods fail if they are
     * called before bind.
     */
    private lateinit var dataBinding: PosFailedReceiptBinding

    private var fragment: PosFailedReceiptFragment? = null

    override fun isTransactionDetailsVisible(): Boolean {
        // Sharing mode and visible transaction details are the same state here, and a sharing
        // value that was never set counts as hidden.
        return viewModel.sharing.value ?: false
    }

    fun addReceiptView(rootView: ViewGroup) {
        rootView.addView(dataBinding.root)
    }

    fun bind(fragment: PosFailedReceiptFragment) {
        BaseApplication.getInstance().injectionComponent.inject(this)
        this.fragment = fragment
        dataBinding = PosFailedReceiptBinding.inflate(LayoutInflater.from(fragment.context), null, false)
        dataBinding.lifecycleOwner = fragment
        dataBinding.setFailedReceipt(viewModel)

        // Observed with the fragment's view lifecycle, so the receipt switches with animation on
        // every sharing change, including the initial false value.
        viewModel.sharing.observe(fragment.viewLifecycleOwner, Observer {
            if (it == true) {
                showReceipt(true)
            } else {
                showDetails(true)
            }
        })

        // Reads receiptData rather than the confirmed value itself. confirm in the view state
        // stores receiptData first, so the alias is already present when this fires.
        viewModel.confirmed.observe(fragment.viewLifecycleOwner, Observer {
            merchantLogos.loadImageWithPlaceholder(
                dataBinding.receiptHeader.ivMerchantLogo,
                viewModel.receiptData.value?.alias,
                viewModel.receiptData.value?.aliasType
            )
        })
    }

    fun showConfirmedReceipt(confirmReceiptData: PaymentDetails, showReceipt: Boolean) {
        viewModel.confirm(confirmReceiptData, showReceipt)
    }

    override fun getReceipt(): View {
        return dataBinding.root
    }

    /**
     * Only VISIBLE shows the details. INVISIBLE and GONE both hide them, and neither case
     * animates.
     */
    override fun setTransactionDetailsVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            showReceipt(false)
        } else {
            showDetails(false)
        }
    }

    private fun showReceipt(animate: Boolean) {
        dataBinding.headerBinding?.headerText?.visibility = View.GONE
        if (animate) {
            // Animate the change inside the container holding the receipt
            TransitionManager.endTransitions(dataBinding.root.parent.parent as ViewGroup)
            TransitionManager.beginDelayedTransition(dataBinding.root.parent.parent as ViewGroup)
        }
        dataBinding.headerBinding?.transactionDetails?.visibility = View.VISIBLE
    }

    private fun showDetails(animate: Boolean) {
        // Nothing to do until the receipt has been attached to a parent
        dataBinding.root.parent ?: return

        if (animate) {
            TransitionManager.endTransitions(dataBinding.root.parent.parent as ViewGroup)
            TransitionManager.beginDelayedTransition(dataBinding.root.parent.parent as ViewGroup)
        }
        dataBinding.headerBinding?.transactionDetails?.visibility = View.GONE
        dataBinding.headerBinding?.headerText?.visibility = View.VISIBLE
    }
}
