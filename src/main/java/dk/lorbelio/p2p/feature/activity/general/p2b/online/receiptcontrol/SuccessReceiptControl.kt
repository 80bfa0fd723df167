/*
 * Shows the successful-payment receipt layout for a ReceiptViewModel inside the parent fragment.
 * After the base binding, it observes confirmReceiptData through the view lifecycle owner. For
 * each non-null model it loads the merchant logo, by URL or by pay alias when the URL is null or
 * empty, and then sets the card icon. Unlike the failed control, it exposes the receipt content
 * layout and the receipt text view as its main and alternate views. Both are found in the fragment
 * view on every access, so they are null before that view exists.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online.receiptcontrol

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ViewOnlineReceiptSuccessBinding
import dk.lorbelio.p2p.feature.activity.general.p2b.online.model.OnlineReceiptModel
import dk.lorbelio.p2p.feature.base.livedata.NonNullObserver
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.helper.CardStyleHelper
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader

class SuccessReceiptControl(
    override val viewModel: ReceiptViewModel,
    val parent: Fragment,
    val merchantLogos: UrlImageLoader
) : ReceiptFragmentDelegate<ViewOnlineReceiptSuccessBinding, ReceiptViewModel, OnlineReceiptModel>(parent) {
    override val layoutId = R.layout.view_online_receipt_success

    override fun bindViewModel(viewModel: ReceiptViewModel) {
        super.bindViewModel(viewModel)
        // Without a shop logo URL the merchant logo is loaded by pay alias; the card icon follows the card type
        viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner, NonNullObserver {
            // The condition is true for a null or an empty shopLogoUrl alike, which sends both to
            // the alias-based loader.
            if (it.shopLogoUrl?.isEmpty() != false) {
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
            // The card icon is set after the logo on every emission, and !! on the next line
            // throws if the view is absent.
            val cardIcon = parent.view?.findViewById<ImageView>(ViewIds.iv_card_icon)
            // CardStyleHelper picks the drawable from the card type and masked number, which the
            // model gives as empty strings rather than null.
            cardIcon!!.setImageDrawable(ContextCompat.getDrawable(parent.requireContext(), CardStyleHelper.getInstance().getCardIconRes(it.cardType, it.maskedCardNo)))
        })
    }

    /**
     * Both getters search the fragment view on each call instead of caching the result.
     */
    override val mainView: ConstraintLayout?
        get() = parent.view?.findViewById(ViewIds.cl_receipt_content)
    override val altView: TextView?
        get() = parent.view?.findViewById(ViewIds.tv_receipt_text)

}
