/*
 * Hosts the failed-receipt screen by wiring a PosFailedReceiptControl into its own layout and
 * feeding it payment details loaded by PosFailedReceiptViewModel. The control is bound in
 * onCreateView before the base class builds the view. Its root is then added to the
 * posFailedReceipt container in onViewCreated, and onDestroyView empties that container again.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.PosFailedReceiptFragmentBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.receipt.Receipt
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails
import dk.lorbelio.p2p.feature.util.extensions.setTitleRes
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer

class PosFailedReceiptFragment : InjectableBindingFragment<PosFailedReceiptFragmentBinding, PosFailedReceiptViewModel>() {
    /**
     * Must be assigned before onCreateView, which is where bind is first called on it.
     */
    lateinit var receiptControl: PosFailedReceiptControl

    override val layoutId = R.layout.pos_failed_receipt_fragment

    override fun initViewModel(viewModel: PosFailedReceiptViewModel) {
        super.initViewModel(viewModel)
        viewModel.details.observe(viewLifecycleOwner, Observer {
            // Each new details value confirms the receipt again with showDetails false. This also
            // resets sharing to false and so hides the transaction details.
            receiptControl.showConfirmedReceipt(PaymentDetails(it), false)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.receipt_title)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_pos_failed_receipt, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Binding before super means the receipt layout already exists when the fragment's own
        // view is created and onViewCreated attaches it.
        receiptControl.bind(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        (view?.findViewById<View>(ViewIds.posFailedReceipt) as Receipt).removeAllViews()
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sharing is offered only when loading is exactly false. While details are still loading,
        // or if loading was never set, the tap falls through to the base handling.
        if (item.itemId == R.id.action_menu_pos_failed_receipt_share && viewModel.loading.value == false) {
            ReceiptSharer.shareReceiptWithPrompt(receiptControl, requireActivity())
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        receiptControl.addReceiptView(this.view?.findViewById<View>(ViewIds.posFailedReceipt) as ViewGroup)
    }
}
