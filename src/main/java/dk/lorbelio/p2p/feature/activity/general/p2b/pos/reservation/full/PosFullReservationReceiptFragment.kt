/*
 * Shows the receipt for a full POS reservation. The view model loads the payment details, and this
 * fragment wraps each result in PaymentDetails and passes it to ReceiptControl. ReceiptControl
 * owns the receipt's own binding, so the calls must come in order: bind in onCreateView, attach to
 * the r_receipt container in onViewCreated, then detach in onDestroyView. The share menu item only
 * prompts to share once loading has been reset to false.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.ReceiptScrollBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.receipt.Receipt
import dk.lorbelio.p2p.feature.money.send.pos.PaymentDetails
import dk.lorbelio.p2p.feature.util.extensions.setTitleRes
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer

/**
 * Fragment showing the receipt of a full POS reservation.
 */
class PosFullReservationReceiptFragment :
    InjectableBindingFragment<ReceiptScrollBinding, PosFullReservationReceiptViewModel>() {

    /**
     * Must be assigned before onCreateView runs, since bind is called there; otherwise accessing
     * the lateinit property throws.
     */
    lateinit var receiptControl: ReceiptControl

    override fun initViewModel(viewModel: PosFullReservationReceiptViewModel) {
        super.initViewModel(viewModel)

        // Each delivered value is published with animate false, which
        // ReceiptViewModel.publishReceipt stores in transactionDetailsVisible.
        viewModel.paymentDetails.observe(viewLifecycleOwner, Observer {
            receiptControl.setReceiptData(PaymentDetails(it), false)
        })
    }

    override val layoutId = R.layout.pos_full_reservation_receipt_fragement

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleRes(R.string.receipt_title)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_pos_receipt, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Called before super so the receipt binding is inflated before onViewCreated attaches it.
        receiptControl.bind(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Detach the receipt content before the view hierarchy is destroyed.
        view?.findViewById<Receipt>(dk.lorbelio.p2p.R.id.r_receipt)!!.removeAllViews()

        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_menu_pos_receipt_share -> {
                // Sharing is skipped while the details request is in flight (loading true) and
                // also while loading is still null.
                if (viewModel.loading.value == false) {
                    ReceiptSharer.shareReceiptWithPrompt(receiptControl, activity)
                }
            }
        }
        // The superclass is always called, so its result is returned whether or not the share item
        // was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the receipt root into the Receipt container. showReceipt returns early until this
        // has happened, and the animated toggles need this parent chain.
        receiptControl.attachTo(view.findViewById(dk.lorbelio.p2p.R.id.r_receipt))
    }
}
