/*
 * Shows the address approval data held by the activity-scoped FullIdViewModel and moves on to the
 * health card info screen whenever this screen's own view model emits on liveData. The shared
 * model must already hold address approval data when the view is created, because onViewCreated
 * binds that data into the layout. initViewModel ties the navigation observer to the view
 * lifecycle.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.confirmation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.FragmentAddressApprovalConfirmationBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.info.HealthCardInfoFragmentArgs

class AddressApprovalConfirmationFragment : InjectableBindingFragment<FragmentAddressApprovalConfirmationBinding, AddressApprovalConfirmationViewModel>() {

    override val layoutId = R.layout.fragment_address_approval_confirmation

    private val sharedViewModel: FullIdViewModel by activityViewModels()

    override fun clearViewCache() {
    }

    override fun initViewModel(viewModel: AddressApprovalConfirmationViewModel) {
        super.initViewModel(viewModel)

        viewModel.apply {
            liveData.observe(viewLifecycleOwner, Observer {
                // The timeout is read from resources on each emission and passed in
                // HealthCardInfoFragmentArgs, so the next screen gets it through its argument
                // bundle.
                val qrCodeTimeoutInSeconds = resources.getInteger(R.integer.full_id_scanner_timeout_seconds)

                findNavController().navigate(
                        R.id.action_addressApprovalConfirmationFragment_to_healthCardInfoFragment,
                        HealthCardInfoFragmentArgs(qrCodeTimeoutInSeconds).toBundle())
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion throws if the shared address approval data is still null when the
        // view is created.
        val addressApprovalData = sharedViewModel.addressApprovalLiveData.value!!

        // data-binding variable id of the address approval data
        setVariable(6, addressApprovalData)
    }
}
