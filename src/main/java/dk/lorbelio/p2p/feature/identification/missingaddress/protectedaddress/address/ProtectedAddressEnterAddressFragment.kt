/*
 * Address-entry screen for the protected-address path. It copies every address change from its own
 * view model into the activity-scoped MissingAddressViewModel. When its dismissEvent fires, it
 * navigates to the documentation screen and passes along the address data held in that shared view
 * model. The start of the fill-in flow is tracked with the Protected scope once the view is
 * created.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.action.AddressFlowState
import app.action.CountryScope
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.MissingAddressBinding
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.base.address.BaseEnterAddressFragment
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.providedocumentation.ProvideProtectedAddressDocumentationFragmentArgs
import javax.inject.Inject
import app.mvi.TrackingManager

class ProtectedAddressEnterAddressFragment :
    BaseEnterAddressFragment<MissingAddressBinding, ProtectedAddressEnterAddressViewModel>() {

    @Inject
    lateinit var tracker: TrackingManager

    // Scoped to the hosting activity
    private val missingAddressViewModel: MissingAddressViewModel by activityViewModels()

    override fun initViewModel(viewModel: ProtectedAddressEnterAddressViewModel) {
        super.initViewModel(viewModel)

        // The !! throws NullPointerException if the shared view model holds no enterAddressData at
        // this point, so in practice addressDataLive must have emitted before dismissEvent.
        viewModel.dismissEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(
                R.id.action_protectedAddressEnterAddressFragment_to_provideProtectedAddressDocumentationFragment,
                ProvideProtectedAddressDocumentationFragmentArgs(
                    missingAddressViewModel.enterAddressData.value!!
                ).toBundle()
            )
        }

        // Keeps the shared view model current, since the navigation above reads the address data
        // from there rather than from this screen's view model.
        viewModel.addressDataLive.observe(viewLifecycleOwner) {
            missingAddressViewModel.updateEnterAddressData(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.track(AddressFlowState.StartFillInAddressFlow(CountryScope.Protected))
    }
}
