/*
 * Builds and drives the receipt layout for a completed payment, backed by a
 * SuccessReceiptViewModel. initialize must run first: it inflates the binding, keeps the fragment
 * and registers two listeners, and every other method uses those lateinit fields. The details
 * section can be toggled from two sides. A change to the view model's detailsExpanded flag
 * triggers an animated show or hide. An outside call to setTransactionDetailsVisibility writes the
 * flag and applies the change without animation. updateReceiptData hands new data to the view
 * model, whose merchantLoadedFlag then makes this view reload the logo and card icon.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.ViewShopAndNgoSuccessReceiptBinding
import dk.lorbelio.p2p.helper.CardStyleHelper
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.widget.receipt.ReceiptView
import app.payment2.PaymentDetails

class SuccessReceiptView(val merchantLogos: UrlImageLoader, val viewModel: SuccessReceiptViewModel) : ReceiptView {
    private lateinit var fragment: Fragment
    private lateinit var dataBinding: ViewShopAndNgoSuccessReceiptBinding
    /**
     * This is true only while setTransactionDetailsVisibility writes detailsExpanded. It makes the
     * property callback skip its animated update, so only the unanimated one runs.
     */
    private var syncingDetailsFlag = false

    override fun getReceipt(): View {
        return getReceiptRoot()
    }

    fun getReceiptRoot(): View {
        return dataBinding.root
    }

    override fun setTransactionDetailsVisibility(visibility: Int) {
        syncingDetailsFlag = true
        // The finally block resets the flag even if set throws. Otherwise every later toggle of
        // detailsExpanded would be ignored.
        try {
            viewModel.detailsExpanded.set(visibility == View.VISIBLE)
        } finally {
            syncingDetailsFlag = false
        }
        // The layout is applied even if the flag already held this value, so the views always
        // match the requested visibility.
        if (visibility == View.VISIBLE) {
            showTransactionDetails(false)
        } else {
            hideTransactionDetails(false)
        }
    }

    /**
     * This reports the view model flag, not the measured visibility of the views.
     */
    override fun isTransactionDetailsVisible(): Boolean {
        return viewModel.detailsExpanded.get()
    }

    fun addReceiptView(rootView: ViewGroup) {
        rootView.addView(dataBinding.root)
    }

    fun removeReceiptView(rootView: ViewGroup) {
        // Removes the root and requests a new layout pass.
        rootView.removeView(dataBinding.root)
    }

    fun showTransactionDetails(animate: Boolean) {
        // The footer and secondLayout are shown one at a time: showing the details hides the
        // footer, and hideTransactionDetails reverses both.
        dataBinding.receiptBinding.footerBinding.visibility = View.GONE
        if (animate) {
            // Cancel any running transition before animating the layout change
            TransitionManager.endTransitions(dataBinding.root.parent.parent as ViewGroup)
            // The transition root is the receipt root's grandparent. Before any animated call, the
            // root must be attached at least two levels deep, for example through addReceiptView
            // into a container that has its own parent.
            TransitionManager.beginDelayedTransition(dataBinding.root.parent.parent as ViewGroup)
        }
        dataBinding.receiptBinding.secondLayout.visibility = View.VISIBLE
    }

    fun hideTransactionDetails(animate: Boolean) {
        if (animate) {
            TransitionManager.endTransitions(dataBinding.root.parent.parent as ViewGroup)
            TransitionManager.beginDelayedTransition(dataBinding.root.parent.parent as ViewGroup)
        }
        dataBinding.receiptBinding.secondLayout.visibility = View.GONE
        dataBinding.receiptBinding.footerBinding.visibility = View.VISIBLE
    }

    fun initialize(fragment: Fragment) {
        BaseApplication.getInstance().injectionComponent.inject(this)
        this.fragment = fragment
        // The layout is inflated without a parent and is attached later by addReceiptView.
        dataBinding = ViewShopAndNgoSuccessReceiptBinding.inflate(LayoutInflater.from(fragment.context), null, false)
        dataBinding.setViewModel(viewModel)
        viewModel.detailsExpanded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Writes made by setTransactionDetailsVisibility are ignored here, because that
                // method updates the layout itself without animation.
                if (syncingDetailsFlag) return
                if (viewModel.detailsExpanded.get()) {
                    showTransactionDetails(true)
                } else {
                    hideTransactionDetails(true)
                }
            }
        })
        // Refresh merchant logo and card icon whenever new receipt data is set
        viewModel.merchantLoadedFlag.observe(fragment.viewLifecycleOwner, Observer { _: Boolean? ->
            val view = dataBinding.receiptHeader.ivMerchantLogo
            // If no receipt is set, the loader gets a null alias and type, and the card helper
            // gets empty strings.
            val receiptData = viewModel.confirmReceiptData.get()
            merchantLogos.loadImageWithPlaceholder(view, receiptData?.alias?.withCountryPrefix, receiptData?.aliasType)
            val cardType: String = receiptData?.cardType ?: ""
            val lastDigits: String = receiptData?.maskedCardNo ?: ""
            updateCardLogo(cardType, lastDigits)
        })
    }

    private fun updateCardLogo(cardType: String, maskedPan: String) {
        val drawableRes = CardStyleHelper.getInstance().getCardIconRes(cardType, maskedPan)
        // requireContext throws if the fragment is detached. The observer is tied to the
        // fragment's view lifecycle.
        val cardIcon = ContextCompat.getDrawable(fragment.requireContext(), drawableRes)
        dataBinding.receiptBinding.secondImageView.setImageDrawable(cardIcon)
    }

    fun updateReceiptData(confirmReceiptData: PaymentDetails, isSimplifiedReceipt: Boolean) {
        viewModel.setReceiptData(confirmReceiptData, isSimplifiedReceipt)
    }
}
