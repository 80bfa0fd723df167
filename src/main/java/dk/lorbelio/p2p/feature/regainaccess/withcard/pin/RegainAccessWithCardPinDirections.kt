/*
 * Builds the navigation action that leaves the card PIN flow for the success destination, without
 * arguments.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.pin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class RegainAccessWithCardPinDirections {
  companion object {
    fun toSuccessAction(): NavDirections {
      return ActionOnlyNavDirections(R.id.toSuccess)
    }
  }
}
