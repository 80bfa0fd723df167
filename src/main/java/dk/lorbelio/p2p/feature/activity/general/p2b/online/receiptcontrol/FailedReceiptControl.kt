/*
 * Shows the failed-payment receipt layout for a ReceiptViewModel inside the parent fragment, with
 * binding handled by ReceiptFragmentDelegate. After the base binding, it watches
 * confirmReceiptData through the fragment's view lifecycle owner and loads the merchant logo for
 * each non-null model. It offers no main or alternate view.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol

import android.widget.ImageView
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.OnlineReceiptControlBinding
import dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader

class FailedReceiptControl(
    override val viewModel: ReceiptViewModel,
    val parent: Fragment,
    val merchantLogos: UrlImageLoader
) : ReceiptFragmentDelegate<OnlineReceiptControlBinding, ReceiptViewModel, OnlineReceiptModel>(parent) {
    override val layoutId = R.layout.view_online_receipt_failed

    override fun bindViewModel(viewModel: ReceiptViewModel) {
        super.bindViewModel(viewModel)
        // Without a shop logo URL the merchant logo is loaded by pay alias
        viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner, NonNullObserver {
            // isEmpty() != false is true both when shopLogoUrl is null and when it is empty, so
            // both cases take the alias branch.
            if (it.shopLogoUrl?.isEmpty() != false) {
                // The logo view is looked up each time data arrives, and !! throws if the fragment
                // has no view at that moment.
                merchantLogos.loadImageWithPlaceholder(
                    parent.view?.findViewById<ImageView>(ViewIds.iv_merchant_logo)!!,
                    it.payAlias,
                    it.payAliasType
                )
            } else {
                merchantLogos.loadWithFallback(
                    parent.view?.findViewById<ImageView>(
                        ViewIds.iv_merchant_logo
                    )!!, it.shopLogoUrl
                )
            }
        })
    }

    /**
     * Declared as Nothing?, so these can only ever return null.
     */
    override val mainView: Nothing?
        get() = null
    override val altView: Nothing?
        get() = null
}
