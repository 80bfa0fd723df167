/*
 * Adapts ReceiptFragmentDelegate to the MyShop payout receipt. It supplies the layout and view
 * model, and looks up the main and alternate views in the parent fragment's view.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop

import android.view.View
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.PayoutSelfBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate

class ReceiptControl(
    override val viewModel: MyShopReceiptViewModel,
    private val parent: Fragment
) : ReceiptFragmentDelegate<PayoutSelfBinding, MyShopReceiptViewModel, MyShopReceiptData>(parent) {

    override val layoutId: Int = R.layout.view_money_gift_pay_out_myshop_receipt

    /**
     * These getters look up the view on every access, and return null while the parent fragment
     * has no view.
     */
    override val mainView: View? get() = parent.view?.findViewById<View>(ViewIds.mainView)

    override val altView: View? get() = parent.view?.findViewById<View>(ViewIds.altView)
}
