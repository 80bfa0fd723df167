/*
 * Receipt delegate for the refund screen that names its layout and view model and finds its main
 * and alternate views inside the parent fragment's view.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.refund

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.gift.GiftTransaction
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.GiftRefundBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate

class RefundReceiptDetailsView(
    viewModel: GiftsRefundReceiptControlViewModel,
    private val parentFragment: Fragment
) : ReceiptFragmentDelegate<GiftRefundBinding, GiftsRefundReceiptControlViewModel, GiftTransaction>(parentFragment) {

    /**
     * These views are looked up again on every access through requireView, so the getters throw
     * whenever the parent fragment has no view.
     */
    override val mainView: ConstraintLayout
        get() = parentFragment.requireView().findViewById(ViewIds.w_transaction_details)
    override val altView: TextView
        get() = parentFragment.requireView().findViewById(ViewIds.tv_transaction_details)

    override val viewModel = viewModel

    override val layoutId: Int
        get() = R.layout.view_gifts_refund_receipt
}
