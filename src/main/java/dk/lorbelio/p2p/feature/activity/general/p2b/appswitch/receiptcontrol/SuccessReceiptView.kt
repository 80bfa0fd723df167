/*
 * Receipt delegate for successful payments and the fallback for any payment that no failure or
 * reservation rule matches. It uses the success layout. On each confirmReceiptData emission it
 * sets two images: the merchant logo, loaded by alias and alias type, and a card icon that
 * CardStyleHelper chooses from the card type and masked card number. Both image views are looked
 * up in the parent fragment's view at the moment the observer fires.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ViewAppSwitchReceiptSuccessBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.helper.CardStyleHelper
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.model.PaymentWithDetails

class SuccessReceiptView(
    override val viewModel: ReceiptViewModel,
    val parent: Fragment,
    val merchantLogos: UrlImageLoader
) : ReceiptFragmentDelegate<ViewAppSwitchReceiptSuccessBinding, ReceiptViewModel, PaymentWithDetails>(parent) {

    override val mainView: ConstraintLayout? get() =  parent.view?.findViewById(ViewIds.main_view)
    override val altView: TextView? get() = parent.view?.findViewById(ViewIds.alt_view)
    override val layoutId: Int = R.layout.view_app_switch_receipt_success

    override fun bindViewModel(viewModel: ReceiptViewModel) {
        super.bindViewModel(viewModel)

        // This needs the fragment's view to exist, since viewLifecycleOwner throws without one.
        // The observer stops with the view's lifecycle.
        viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner, Observer {

            val logoImageView = parent.view?.findViewById<ImageView>(ViewIds.iv_merchant_logo)

            merchantLogos.loadImageWithPlaceholder(
                logoImageView!!,
                viewModel.confirmReceiptData.value?.alias,
                viewModel.confirmReceiptData.value?.aliasType
            )

            // The !! calls here and on the merchant logo make the observer throw if the success
            // layout lacks either image view.
            val cardLogoImageView = parent.view?.findViewById<ImageView>(ViewIds.iv_card_logo)

            // The card type and masked number may be null when the receipt value is null.
            // getCardIconRes receives them as they are, and its returned id goes straight into
            // ContextCompat.getDrawable.
            val iconRes = CardStyleHelper.getInstance().getCardIconRes(viewModel.confirmReceiptData.value?.cardType, viewModel.confirmReceiptData.value?.maskedCardNo)
            // requireContext throws if the fragment is detached when the observer fires.
            cardLogoImageView!!.setImageDrawable(ContextCompat.getDrawable(parent.requireContext(), iconRes))
        })
    }
}
