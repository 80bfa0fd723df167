/*
 * Shows the receipt for a box pay-in and closes the screen when loading it fails. Data flows from
 * the view model's LiveData: a receipt goes to a ReceiptControl, and a GenericFailure becomes an
 * error notification followed by a back press. onCreateView inflates the control's binding and
 * sets the title before the base fragment builds its own view. onViewCreated then attaches that
 * binding into the r_receipt container. initViewModel registers its observers on the view
 * lifecycle and then binds the control to its presenter.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ReceiptBoxBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.util.extensions.setTitleText
import dk.lorbelio.p2p.service.box.BoxFetchResult

class BoxPayInReceiptFragment :
    InjectableBindingFragment<ReceiptBoxBinding, BoxPayInReceiptViewModel>() {
    /**
     * Layout the base fragment inflates for this screen's own binding.
     */
    override val layoutId = R.layout.fragment_box_pay_in_receipt

    /**
     * Must be assigned before onCreateView runs, because that is its first use; reading it
     * unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var receiptControl: ReceiptControl

    lateinit var userNotifier: NotifyFactory

    override fun initViewModel(viewModel: BoxPayInReceiptViewModel) {
        super.initViewModel(viewModel)

        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer { fetchResult ->
            if (fetchResult is BoxFetchResult.GenericFailure) {
                userNotifier.makeError(
                    view?.findViewById<CoordinatorLayout>(ViewIds.main_parent_view)!!,
                    fetchResult.throwable,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
                ).confirm()

                // Leaves the receipt screen once the error is shown, since there is nothing to
                // display.
                activity?.onBackPressed()
            }
        })

        viewModel.receiptLiveData.observe(viewLifecycleOwner, Observer { receipt ->
            if (receipt != null) {
                receiptControl.setTransaction(receipt)
            }
        })

        receiptControl.bindViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The control's binding is inflated here, before the fragment's view exists, so that it is
        // ready when onViewCreated attaches it.
        receiptControl.inflateBinding(inflater, container)

        val title = getString(R.string.receipt_title)
        this.setTitleText(title)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment layout must contain r_receipt; if it does not, the !! throws a
        // NullPointerException.
        receiptControl.addBindingView(this.view?.findViewById<ViewGroup>(ViewIds.r_receipt)!!)
    }
}
