/*
 * Phone-alias screen of the regain-access flow: once the view model reports a validated number it
 * navigates to the one-time-password step, and it copies each emitted alias into the
 * activity-scoped RegainAccessViewModel so other screens of that activity can read it.
 */
package dk.lorbelio.p2p.feature.regainaccess.alias

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dk.lorbelio.p2p.databinding.PhoneNumberAliasBinding
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessViewModel
import dk.lorbelio.p2p.service.model.clientauth.ValidatePhoneNumberResponse

class RegainAccessAliasFragment : AliasFragmentBase<PhoneNumberAliasBinding, AliasValidationViewModel>() {

    private val regainAccessViewModel by activityViewModels<RegainAccessViewModel>()

    override fun initViewModel(viewModel: AliasValidationViewModel) {
        super.initViewModel(viewModel)
        viewModel.getValidationResult() observe ::onPhoneValidated
        viewModel.getAlias() observe {
            regainAccessViewModel.setAlias(it)
        }
    }

    private fun onPhoneValidated(response: ValidatePhoneNumberResponse) {
        // Both fields use !!, so a response lacking otpId or userName throws instead of
        // navigating.
        findNavController().navigate(RegainAccessAliasFragmentDirections.toOtp(response.otpId!!, response.userName!!))
    }

    override fun clearViewCache() {
    }

    companion object
}
