/*
 * Exposes the single navigation action from the account validation screen to the first-account
 * screen, as a NavDirections with no arguments.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.validation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class AccountValidationFragmentDirections private constructor() {
  public companion object {
    public fun actionToFirstAccountFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountValidationFragment_to_firstAccountFragment)
  }
}
