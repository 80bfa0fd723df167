/*
 * Lets the user enter an address abroad, building on the shared enter-address fragment base.
 * Address values published by its view model are copied into the activity-scoped
 * MissingAddressViewModel. When the view model signals dismiss, the fragment navigates to the
 * documentation screen with the data held there. Entering the view reports the start of the abroad
 * fill-in flow to the tracker.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address

import app.action.AddressFlowState
import app.action.CountryScope
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.MissingAddressBinding
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.BaseEnterAddressFragment
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.providedocumentation.ProvideAbroadAddressDocumentationFragmentArgs
import app.mvi.TrackingManager

class AbroadAddressEnterAddressFragment : BaseEnterAddressFragment<MissingAddressBinding, AbroadAddressEnterAddressViewModel>() {

    private val missingAddressViewModel: MissingAddressViewModel by activityViewModels()

    lateinit var tracker: TrackingManager

    override fun clearViewCache() {}

    override fun initViewModel(viewModel: AbroadAddressEnterAddressViewModel) {
        super.initViewModel(viewModel)

        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(
                    R.id.action_abroadAddressEnterAddressFragment_to_provideAbroadAddressDocumentationFragment,
                    ProvideAbroadAddressDocumentationFragmentArgs(missingAddressViewModel.enterAddressData.value).toBundle()
            )
        }

        // Keeps the shared view model in step with every address value published here, since the
        // dismiss handler above builds its args from the shared copy, not from this view model.
        viewModel.addressDataLive.observe(viewLifecycleOwner) {
            missingAddressViewModel.updateEnterAddressData(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.track(AddressFlowState.StartFillInAddressFlow(CountryScope.Abroad))
    }
}
