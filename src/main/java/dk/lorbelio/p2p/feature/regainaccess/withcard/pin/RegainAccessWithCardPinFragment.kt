/*
 * Shows PIN entry for card-based access recovery. When the view model reports a successful PIN
 * change, it saves the alias from the activity-scoped view model and moves to the success screen.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.pin

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.lorbelio.p2p.databinding.PinEntryBinding
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessViewModel
import dk.lorbelio.p2p.feature.regainaccess.pin.BaseRegainAccessPinFragment

class RegainAccessWithCardPinFragment :
  BaseRegainAccessPinFragment<PinEntryBinding, ChangePinViewModel>() {

  private val regainAccessViewModel by activityViewModels<RegainAccessViewModel>()

  override fun initViewModel(viewModel: ChangePinViewModel) {
    super.initViewModel(viewModel)
    viewModel.resultEvents.observe(
      viewLifecycleOwner,
      Observer {
        submitAlias()
      })
  }

  override fun clearViewCache() { // NOOP
  }

  private fun submitAlias() {
    // The shared alias must be set before this point; a null value throws here.
    viewModel.saveAlias(regainAccessViewModel.alias.value!!)
    navigateToSuccess()
  }

  private fun navigateToSuccess() {
    findNavController()
      .navigate(
        RegainAccessWithCardPinDirections.toSuccessAction()
      )
  }
}
