/*
 * Binds the WeShare receipt layout to a WeShareReceiptResourcesModel for a host fragment, and
 * finds its main and alternate views in that fragment's view. After the base delegate binds, it
 * watches confirmReceiptData and sets the card icon from the card type and masked card number.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p.weshare

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.WeShareBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.weshare.WeShareReceiptData
import dk.lorbelio.p2p.helper.CardStyleHelper

class WeShareReceiptControl(
    override val viewModel: WeShareReceiptResourcesModel, val parent: Fragment
) : ReceiptFragmentDelegate<WeShareBinding, WeShareReceiptResourcesModel, WeShareReceiptData>(parent) {

	override val layoutId = R.layout.view_weshare_receipt

	/**
	 * The view is looked up again on each read and force-unwrapped, so it must only be read while
	 * the parent fragment has a view that holds this id.
	 */
	override val mainView: ConstraintLayout
		get() = parent.view?.findViewById<ConstraintLayout>(ViewIds.w_transaction_details)!!

	override val altView: TextView
		get() = parent.view?.findViewById<TextView>(ViewIds.tv_transaction_details)!!

	override fun bindViewModel(viewModel: WeShareReceiptResourcesModel) {
		super.bindViewModel(viewModel)

		// The observer follows the fragment's view lifecycle and reads the model's current value
		// instead of its own argument; a null value gives CardStyleHelper null type and number.
		viewModel.confirmReceiptData.observe(parent.viewLifecycleOwner, Observer {
			parent.view?.findViewById<ImageView>(ViewIds.iv_card_icon)!!.setImageDrawable(
				ContextCompat.getDrawable(parent.requireContext(), CardStyleHelper.getInstance().getCardIconRes(viewModel.confirmReceiptData.value?.cardType, viewModel.confirmReceiptData.value?.maskedCardNo))
			)
		})

	}
}
