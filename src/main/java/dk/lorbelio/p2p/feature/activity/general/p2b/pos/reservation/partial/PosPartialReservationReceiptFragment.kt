/*
 * Shows the receipt for a point-of-sale partial reservation. In onCreateView the fragment hands
 * itself to a PosReceiptControl, which inflates its own receipt layout. onViewCreated then adds
 * that layout into the r_receipt container. When the view model's paymentDetails emits, the
 * payment is wrapped in PaymentDetails and passed to the control, so the receipt fills once
 * loading finishes. A share action in the options menu works only while the view model reports it
 * is not loading.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial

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
import dk.lorbelio.p2p.databinding.PosPartialReservationReceiptFragementBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.receipt.Receipt
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails
import dk.lorbelio.p2p.feature.util.extensions.setTitleRes
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer

class PosPartialReservationReceiptFragment : InjectableBindingFragment<PosPartialReservationReceiptFragementBinding, PosPartialReservationViewModel>() {

    override val layoutId = R.layout.pos_partial_reservation_receipt_fragement

    /**
     * Must be assigned before onCreateView runs, because every lifecycle method below uses it.
     */
    lateinit var receiptControl: PosReceiptControl
    override fun initViewModel(viewModel: PosPartialReservationViewModel) {
        super.initViewModel(viewModel)
        viewModel.paymentDetails.observe(viewLifecycleOwner, Observer {
            // The payment is always passed with partialCapture false. A null emission, which the
            // view model produces when a successful result carries no payment, throws here.
            receiptControl.setReceiptData(PaymentDetails(paymentWithDetails = it!!), partialCapture = false)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.receipt_title)
        // Required so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the control's detached receipt root inside this layout's r_receipt container.
        receiptControl.attachReceipt(view?.findViewById<ViewGroup>(ViewIds.r_receipt)!!)
    }

    override fun onDestroyView() {
        // Detaches the control's receipt view from the container before the view hierarchy is torn
        // down.
        view?.findViewById<Receipt>(ViewIds.r_receipt)!!.removeAllViews()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_pos_receipt, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Sharing runs only when loading is exactly false, so a tap during the details request
            // does nothing. The item is still passed to super in every case.
            item.itemId == R.id.action_menu_pos_receipt_share && viewModel.loading.value == false -> ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs before super.onCreateView so that the control's binding exists when onViewCreated
        // attaches it.
        receiptControl.bindFragment(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
