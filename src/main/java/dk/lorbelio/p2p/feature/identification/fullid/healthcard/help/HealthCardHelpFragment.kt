/*
 * Help screen for the health card step, which turns the two events of its view model into
 * navigation. The primary action leads to the address approval name screen and the secondary
 * action to the health card picture screen.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.help

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.FullIdHelpBinding
import dk.lorbelio.p2p.feature.identification.fullid.base.help.BaseFullIdHelpFragment
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameFragmentArgs

class HealthCardHelpFragment : BaseFullIdHelpFragment<FullIdHelpBinding, HealthCardHelpViewModel>() {
    override fun initViewModel(viewModel: HealthCardHelpViewModel) {
        super.initViewModel(viewModel)

        // Observers are bound to viewLifecycleOwner, so they stop receiving events once the
        // fragment's view is destroyed and are registered again when it is recreated.
        viewModel.addressApprovalEvent.observe(viewLifecycleOwner, Observer {
            // The address approval name screen gets false as its only argument.
            findNavController().navigate(
                R.id.action_healthCardHelpFragment_to_addressApprovalNameFragment,
                AddressApprovalNameFragmentArgs(
                    false
                ).toBundle()
            )
        })

        viewModel.pictureEvent.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(R.id.action_healthCardHelpFragment_to_healthCardPictureFragment)
        })
    }

    /**
     * There is no cached view state for this screen, so this is a no-op.
     */
    override fun clearViewCache() = Unit
}
