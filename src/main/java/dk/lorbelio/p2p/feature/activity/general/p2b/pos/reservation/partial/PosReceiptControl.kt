/*
 * Owns the receipt view that the fragment shows and shares. bindFragment inflates a detached
 * binding, binds it to a ReceiptViewModel and sets up two observers tied to the fragment's view
 * lifecycle. The detailsVisible observer switches the header between its two states, and the
 * receiptVisible observer loads the merchant logo. The fragment then adds the root view with
 * attachReceipt and passes data through setReceiptData; populate sets receiptVisible, which
 * triggers the logo load. The ReceiptView overrides give the sharing code access to the same view
 * and details state.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import coil.load
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.ViewPosPartialReservationReceiptBinding
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.widget.receipt.ReceiptView

class PosReceiptControl(val merchantLogos: UrlImageLoader, val viewModel: ReceiptViewModel) : ReceiptView {

    private lateinit var dataBinding: ViewPosPartialReservationReceiptBinding
    private var fragment: Fragment? = null

    fun bindFragment(fragment: Fragment) {
        BaseApplication.getInstance().injectionComponent.inject(this)
        this.fragment = fragment
        // Inflated with no parent and attachToRoot false, so the root has no parent until
        // attachReceipt adds it.
        dataBinding = ViewPosPartialReservationReceiptBinding.inflate(LayoutInflater.from(fragment.context), null, false)
        dataBinding.lifecycleOwner = fragment
        dataBinding.setModel(viewModel)
        // A true value shows the transaction details and hides the header text, while false or
        // null does the reverse. The initial false value therefore gives the full receipt.
        viewModel.detailsVisible.observe(fragment.viewLifecycleOwner, Observer {
            if (it == true) {
                showCompactReceipt(true)
            } else {
                showFullReceipt(true)
            }
        })
        // The emitted value is ignored. The observer reads the current receiptData, which populate
        // sets before it sets receiptVisible.
        viewModel.receiptVisible.observe(fragment.viewLifecycleOwner, Observer {
            // A null or empty logo URL falls back to UrlImageLoader, using the alias and alias type.
            // Otherwise coil loads the URL and shows the placeholder while loading and on failure.
            val logoUrl = viewModel.receiptData.value?.logoUrl
            if (logoUrl.isNullOrEmpty()) {
                // If receiptData is unset, both alias and alias type are passed as null.
                merchantLogos.loadImageWithPlaceholder(dataBinding.receiptHeader.ivMerchantLogo, viewModel.receiptData.value?.alias, viewModel.receiptData.value?.aliasType)
            } else {
                val view1 = dataBinding.receiptHeader.ivMerchantLogo
                if (logoUrl == null) {
                    view1.load(R.drawable.ic_merchant_logo_placeholder)
                } else {
                    view1.load(logoUrl) {
                        placeholder(R.drawable.ic_merchant_logo_placeholder)
                        error(R.drawable.ic_merchant_logo_placeholder)
                    }
                }
            }
        })
    }

    fun getReceiptView() = dataBinding.root

    fun attachReceipt(rootView: ViewGroup) {
        rootView.addView(dataBinding.root)
    }

    fun setReceiptData(posConfirmReceiptData: PaymentDetails, partialCapture: Boolean) {
        viewModel.populate(posConfirmReceiptData, partialCapture)
    }

    fun showFullReceipt(animateHiding: Boolean) {
        // The header can't be changed yet while the receipt hasn't been attached to a container.
        if (dataBinding.root.parent == null) {
            return
        }
        if (animateHiding) {
            // animate the change within the container holding the receipt
            TransitionManager.endTransitions((dataBinding.root.parent.parent as ViewGroup))
            TransitionManager.beginDelayedTransition((dataBinding.root.parent.parent as ViewGroup))
        }
        // headerView and its children are nullable bindings, so a layout without them leaves this
        // method with no effect.
        dataBinding.headerView?.transactionDetails?.visibility = View.GONE
        dataBinding.headerView?.headerText?.visibility = View.VISIBLE
    }

    fun showCompactReceipt(animateHiding: Boolean) {
        dataBinding.headerView?.headerText?.visibility = View.GONE
        if (animateHiding) {
            // animate the change within the container holding the receipt
            TransitionManager.endTransitions((dataBinding.root.parent.parent as ViewGroup))
            TransitionManager.beginDelayedTransition((dataBinding.root.parent.parent as ViewGroup))
        }
        dataBinding.headerView?.transactionDetails?.visibility = View.VISIBLE
    }

    /**
     * An unset detailsVisible counts as hidden.
     */
    override fun isTransactionDetailsVisible() = viewModel.detailsVisible.value ?: false

    override fun getReceipt() = getReceiptView()

    /**
     * VISIBLE shows the details without animation, and any other value, GONE or INVISIBLE, shows
     * the full receipt.
     */
    override fun setTransactionDetailsVisibility(visibility: Int) {
        if (visibility == View.VISIBLE) {
            showCompactReceipt(false)
        } else {
            showFullReceipt(false)
        }
    }
}
