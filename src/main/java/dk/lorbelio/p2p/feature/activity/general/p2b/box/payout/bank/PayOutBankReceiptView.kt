/*
 * Supplies the layout and the view lookups that a ReceiptFragmentDelegate needs to show a bank
 * payout receipt inside the parent fragment. It is paired with PayOutBankReceiptViewModel.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.bank

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.PayoutBankBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountReceiptData

/**
 * View management for payout.bank receipt details
 */
class PayOutBankReceiptView(
    override val viewModel: PayOutBankReceiptViewModel,
    val parent: Fragment
) : ReceiptFragmentDelegate<PayoutBankBinding, PayOutBankReceiptViewModel, PayOutBankAccountReceiptData>(parent) {

    override val layoutId: Int = R.layout.view_box_pay_out_receipt_to_bank

    /**
     * mainView and altView are getters, so each access looks the id up again in the parent's
     * current view. Both yield null while that fragment has no view.
     */
    override val mainView get() = parent.view?.findViewById<ConstraintLayout>(ViewIds.receipt_container)

    override val altView get() = parent.view?.findViewById<TextView>(ViewIds.receipt_text)
}
