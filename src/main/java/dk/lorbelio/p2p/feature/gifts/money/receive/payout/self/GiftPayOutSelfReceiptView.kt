/*
 * Binds the self-payout money gift receipt layout to its presenter through the
 * ReceiptFragmentDelegate base. It finds the main and alternate views in the parent fragment's
 * view hierarchy.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.self

import android.view.View
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.PayoutSelfBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate

class GiftPayOutSelfReceiptView(
    override val viewModel: GiftPayOutSelfReceiptPresenter,
    private val parent: Fragment
) : ReceiptFragmentDelegate<PayoutSelfBinding, GiftPayOutSelfReceiptPresenter, MoneyGiftPayOutSelfReceiptControlData>(parent) {

    override val layoutId: Int = R.layout.view_money_gift_payout_self_receipt
    /**
     * Recomputed on each access, so it stays null until the parent fragment's view exists.
     */
    override val mainView: View? get() = parent.view?.findViewById(ViewIds.mainView)

    override val altView: View? get() = parent.view?.findViewById(ViewIds.altView)
}
