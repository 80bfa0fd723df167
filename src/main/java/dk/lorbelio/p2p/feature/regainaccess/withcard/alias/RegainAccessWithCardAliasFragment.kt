/*
 * Hosts the alias step of regaining access with a card. The base fragment drives alias entry
 * through WithCardAliasViewModel. When that view model emits otpData, this fragment copies the
 * alias into the activity-scoped RegainAccessViewModel and then opens the OTP screen, passing the
 * SessionBlocked value along.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.alias

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.lorbelio.p2p.databinding.PhoneNumberAliasBinding
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessViewModel
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import dk.lorbelio.p2p.feature.regainaccess.alias.AliasFragmentBase

class RegainAccessWithCardAliasFragment :
    AliasFragmentBase<PhoneNumberAliasBinding, WithCardAliasViewModel>() {
    /**
     * Activity-scoped, so it is shared with later regain-access screens.
     */
    private val regainAccessViewModel: RegainAccessViewModel by activityViewModels()

    private fun navigateToWithCardOtp(sessionBlocked: SessionBlocked) {
        val action = RegainAccessWithCardAliasFragmentDirections.toWithCardOtp(sessionBlocked)
        findNavController().navigate(action)
    }

    override fun clearViewCache() {
    }

    override fun initViewModel(viewModel: WithCardAliasViewModel) {
        super.initViewModel(viewModel)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. The
        // alias is stored before navigating, so it is already in the shared view model when the
        // OTP destination starts.
        viewModel.otpData.observe(viewLifecycleOwner, Observer {
            regainAccessViewModel.setAlias(it.alias)
            navigateToWithCardOtp(it.sessionBlocked)
        })
    }
}
