/*
 * Shows a point-of-sale receipt in a fragment by handing the receipt's view and data to an
 * injected ReceiptControl. The control is bound in onCreateView, before the fragment's own view is
 * inflated. Its receipt view is added into the r_receipt container in onViewCreated, and that
 * container is emptied again in onDestroyView. Each receiptState value from the view model goes to
 * the control with details collapsed. The share menu item passes the control to ReceiptSharer once
 * loading is false.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.pos.success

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
import dk.lorbelio.p2p.databinding.ReceiptScrollBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.receipt.Receipt
import dk.lorbelio.p2p.widget.receipt.ReceiptSharer

class PosSuccessReceiptFragment : InjectableBindingFragment<ReceiptScrollBinding, PosSuccessReceiptViewModel>() {
    override val layoutId: Int = R.layout.pos_success_receipt_fragment

    lateinit var receiptControl: ReceiptControl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sharing needs loading to be exactly false, so a null or true value skips it; either way
        // the call still falls through to the superclass.
        if (item.itemId == R.id.action_menu_pos_receipt_share && viewModel.loading.value == false) {
            ReceiptSharer.shareReceiptWithPrompt(receiptControl, requireActivity())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        receiptControl.bindFragment(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        receiptControl.attachReceipt(requireView().findViewById(ViewIds.r_receipt))
    }

    override fun onDestroyView() {
        // Detaches the control's binding root from this container, so the same root can be added
        // to the container of a later view, because bindFragment keeps its first binding.
        view?.findViewById<Receipt>(ViewIds.r_receipt)!!.removeAllViews()
        super.onDestroyView()
    }

    override fun initViewModel(viewModel: PosSuccessReceiptViewModel) {
        super.initViewModel(viewModel)

        // Each receipt update goes through the control into its ReceiptViewModel, whose
        // receiptReady event then loads the images.
        viewModel.receiptState.observe(viewLifecycleOwner,
            Observer { data -> receiptControl.showConfirmReceipt(data, false) })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_pos_receipt, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }
}
