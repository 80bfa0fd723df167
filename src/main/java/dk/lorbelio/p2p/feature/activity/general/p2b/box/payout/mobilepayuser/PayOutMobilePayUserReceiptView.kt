/*
 * Supplies the layout and the view lookups that a ReceiptFragmentDelegate needs to show a receipt
 * for a payout to a user inside the parent fragment. It is paired with
 * PayOutMobilePayUserReceiptViewModel.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.MobilePayUserBinding
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserReceiptData

/**
 * View management for the receipt details of a payout to a user
 */
class PayOutMobilePayUserReceiptView(
    override val viewModel: PayOutMobilePayUserReceiptViewModel,
    val parent: Fragment
) : ReceiptFragmentDelegate<MobilePayUserBinding, PayOutMobilePayUserReceiptViewModel, PayOutMobilePayUserReceiptData>(parent) {

    override val layoutId: Int = R.layout.view_box_pay_out_receipt_to_mobile_pay_user

    /**
     * Both views are found by id in the parent's view on each access and are null while the parent
     * has no view. The ids are the same ones the bank receipt view uses.
     */
    override val mainView get() = parent.view?.findViewById<ConstraintLayout>(ViewIds.receipt_container)

    override val altView get() = parent.view?.findViewById<TextView>(ViewIds.receipt_text)
}
