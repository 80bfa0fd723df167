/*
 * Connects a view model's receipt and action streams to an ActivityNavigator, and sends list
 * action choices back to the view model. The observers are tied to the view lifecycle, so they
 * stop when the view is destroyed.
 */
package dk.lorbelio.p2p.feature.activity.activityList

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListCallback
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionRequest
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.pos.service.PosReceipt

abstract class AbstractActivityListFragment<T : ViewDataBinding, U : BaseActivityListViewModel> :
    InjectableBindingFragment<T, U>(), ActivityListCallback {

    /**
     * Built on first use, which is the first observer callback. It needs requireActivity, so the
     * fragment must be attached by then.
     */
    private val controller: ActivityNavigator by lazy { ActivityNavigator(this, requireActivity(), this) }

    override fun initViewModel(viewModel: U) {
        viewModel.posReceipts.observe(viewLifecycleOwner, Observer<PosReceipt> {
            controller.showPosSuccessReceipt(receipt = it)
        })

        viewModel.invoiceReceipts.observe(viewLifecycleOwner, Observer {
            controller.showInvoiceReceipt(receiptInfo = it.info, invoiceId = it.invoiceId)
        })

        viewModel.actionRequests.observe(viewLifecycleOwner, Observer {
            controller.handleAction(actionRequest = it)
        })
    }

    /**
     * A null request is passed to dispatchAction unchanged.
     */
    override fun onActionRequestSelected(request: ActionRequest?) {
        viewModel.dispatchAction(request)
    }
}
