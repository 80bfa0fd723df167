package dk.lorbelio.p2p.feature.identification.missingaddress.success

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.action.AddressFlowState
import dk.lorbelio.p2p.databinding.SuccessScreenBinding
import dk.lorbelio.p2p.feature.base.screens.success.BaseSuccessFragment
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressActivity
import dk.lorbelio.p2p.feature.identification.missingaddress.pendingapproval.MissingAddressPendingApprovalViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.toAddressStateModel

/**
 * Success screen for an address that was accepted at once. Its primary button closes the hosting
 * activity with RESULT_OK.
 */
class MissingAddressSuccessFragment
    : BaseSuccessFragment<SuccessScreenBinding, MissingAddressPendingApprovalViewModel>() {

    override fun initViewModel(viewModel: MissingAddressPendingApprovalViewModel) {
        super.initViewModel(viewModel)
        viewModel.events.observe(viewLifecycleOwner) {
            activity?.apply {
                setResult(Activity.RESULT_OK)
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

        val addressState = MissingAddressSuccessFragmentArgs.fromBundle(requireArguments()).addressState
        tracker.track(AddressFlowState.CompleteMissingAddressFlow(addressState.toAddressStateModel(), true))
    }
}
