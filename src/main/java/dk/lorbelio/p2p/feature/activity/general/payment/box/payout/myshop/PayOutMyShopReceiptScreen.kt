/*
 * Adapts the shared receipt delegate to the my-shop payout receipt. It supplies the layout and
 * view model, and finds its main and alternative views by id in the parent fragment's view on each
 * access, so both are null whenever that view does not exist.
 */
package dk.lorbelio.p2p.feature.activity.general.payment.box.payout.myshop

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.MyShopPayoutBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopReceiptData

class PayOutMyShopReceiptScreen(
    viewModel: PayOutMyShopReceiptViewModel,
    private val parent: Fragment
) : ReceiptFragmentDelegate<MyShopPayoutBinding, PayOutMyShopReceiptViewModel, PayOutMyShopReceiptData>(parent) {

    override val layoutId = R.layout.view_box_pay_out_receipt_to_my_shop
    override val viewModel = viewModel

    override val mainView: ConstraintLayout?
        get() = parent.view?.findViewById(ViewIds.SHOP_RECEIPT_VIEW)

    override val altView: TextView?
        get() = parent.view?.findViewById(ViewIds.BOX_PAYOUT_ERROR_VIEW)
}
