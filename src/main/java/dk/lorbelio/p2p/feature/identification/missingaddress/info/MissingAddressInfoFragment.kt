/*
 * Offers the choice between an address abroad and a protected address, and sends the user on to
 * the matching enter-address screen. The screen's own view model emits navigation events and
 * selection events, and this fragment observes both with the view lifecycle. It navigates on
 * navigation events and checks the matching radio button on selection events. The address data
 * handed to the next screen comes from MissingAddressViewModel, which is shared across the
 * activity, so both branches start from the same data.
 */
package dk.lorbelio.p2p.feature.identification.missingaddress.info

import app.action.AddressFlowState
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.MissingAddressInfoBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.component.recursiveradiogroup.RecursiveRadioGroup
import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressViewModel
import dk.lorbelio.p2p.feature.identification.missingaddress.livingabroad.address.AbroadAddressEnterAddressFragmentArgs
import dk.lorbelio.p2p.feature.identification.missingaddress.protectedaddress.address.ProtectedAddressEnterAddressFragmentArgs
import app.mvi.TrackingManager
import util.exhaust

class MissingAddressInfoFragment : InjectableBindingFragment<MissingAddressInfoBinding, MissingAddressInfoViewModel>() {
    override val layoutId: Int = R.layout.fragment_missing_address_info

    /**
     * Must be assigned before onViewCreated runs, since reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tracker: TrackingManager

    /**
     * Activity scoped so the address data survives navigation between the screens of this flow.
     */
    private val missingAddressViewModel: MissingAddressViewModel by activityViewModels()

    override fun clearViewCache() {}

    override fun initViewModel(viewModel: MissingAddressInfoViewModel) {
        super.initViewModel(viewModel)

        // Each event reads the shared view model's enterAddressData at the moment it fires and
        // wraps it in the target screen's generated args bundle.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                // Because exhaust() is called on the result of the when, the when is an
                // expression, so the compiler demands a branch for each NavigationEvent subclass.
                MissingAddressInfoViewModel.NavigationEvent.AbroadAddressEvent -> {
                    findNavController().navigate(
                            R.id.action_missingAddressInfoFragment_to_abroadAddressEnterAddressFragment,
                            AbroadAddressEnterAddressFragmentArgs(missingAddressViewModel.enterAddressData.value).toBundle()
                    )
                }
                MissingAddressInfoViewModel.NavigationEvent.ProtectedAddressEvent -> {
                    findNavController().navigate(
                            R.id.action_missingAddressInfoFragment_to_protectedAddressEnterAddressFragment,
                            ProtectedAddressEnterAddressFragmentArgs(missingAddressViewModel.enterAddressData.value).toBundle()
                    )
                }
            }.exhaust()
        }

        // Both selection observers look up the group and the button by their ViewIds on each
        // emission rather than through the binding, and setCheckedItem on the group marks the
        // chosen button.
        viewModel.protectedSelected.observe(viewLifecycleOwner) {
            val radioGroup = view?.findViewById<RecursiveRadioGroup>(ViewIds.missingAddressRadioGroup)
            radioGroup!!.setCheckedItem(view?.findViewById<CompoundButton>(ViewIds.protectedAddressRadioButton))
        }

        viewModel.abroadSelected.observe(viewLifecycleOwner) {
            val radioGroup = view?.findViewById<RecursiveRadioGroup>(ViewIds.missingAddressRadioGroup)
            radioGroup!!.setCheckedItem(view?.findViewById<CompoundButton>(ViewIds.abroadAddressRadioButton))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.track(AddressFlowState.AddressFlowIdle)
    }
}
