/*
 * Concrete PIN fragment that adds navigation: every successEvent from RegainAccessPinViewModelImpl
 * navigates with actionToSuccess. PIN entry and error handling come from the base class.
 */
package dk.lorbelio.p2p.feature.regainaccess.pin

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.lorbelio.p2p.databinding.PinEntryBinding

class RegainAccessPinFragment : BaseRegainAccessPinFragment<PinEntryBinding, RegainAccessPinViewModelImpl>() {
    override fun initViewModel(viewModel: RegainAccessPinViewModelImpl) {
        super.initViewModel(viewModel)
        // The event's value is ignored; only its arrival matters.
        viewModel.successEvent.observe(viewLifecycleOwner, Observer { navigateToNextStep() })
    }

    private fun navigateToNextStep() {
        findNavController().navigate(RegainAccessPinFragmentDirections.actionToSuccess())
    }

    companion object
}
