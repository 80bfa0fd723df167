/*
 * Supplies the two navigation actions that leave the terms screen, each an action id carrying no
 * arguments.
 */
package dk.lorbelio.p2p.feature.onboarding.terms

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class OnboardingTermsFragmentDirections private constructor() {
  companion object {
    fun navigateToRegisterCardInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.toRegisterCardInfo)

    fun navigateToAddCard(): NavDirections = ActionOnlyNavDirections(R.id.toAddCard)
  }
}
