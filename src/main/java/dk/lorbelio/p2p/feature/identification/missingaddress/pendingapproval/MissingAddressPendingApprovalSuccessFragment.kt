/*
 * Success screen for the missing-address flow, shown with a history icon. It hides the host
 * activity's toolbar before its view is built. Once the view exists, it logs completion of the
 * flow using the address state from its navigation arguments. When the view model's events emit,
 * it closes the host activity with a fixed result code.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action.AddressFlowState
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.SuccessScreenBinding
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessFragment
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessIconInfo
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressActivity
import dk.lorbelio.p2p.feature.identification.missingaddress.toAddressStateModel

class MissingAddressPendingApprovalSuccessFragment
    : BaseSuccessFragment<SuccessScreenBinding, MissingAddressPendingApprovalViewModel>() {

    override val iconInfo = BaseSuccessIconInfo(
        R.drawable.ic_history,
        "Pending approval icon"
    )

    // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed.
    // Any emission sets the result and finishes the activity, and it does nothing if the fragment
    // is already detached and activity is null.
    override fun initViewModel(viewModel: MissingAddressPendingApprovalViewModel) {
        super.initViewModel(viewModel)
        viewModel.events.observe(viewLifecycleOwner) {
            activity?.apply {
                setResult(15631)
                finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (requireContext() as MissingAddressActivity).hideToolbar()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // fromBundle throws IllegalArgumentException if the arguments lack addressState or hold
        // null for it. The true passed to the tracking event is fixed for this screen.
        val addressState = MissingAddressPendingApprovalSuccessFragmentArgs.fromBundle(requireArguments()).addressState
        tracker.track(AddressFlowState.CompleteMissingAddressFlow(addressState.toAddressStateModel(), true))
    }
}
