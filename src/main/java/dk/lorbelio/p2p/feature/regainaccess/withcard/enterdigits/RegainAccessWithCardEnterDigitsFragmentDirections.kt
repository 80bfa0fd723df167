/*
 * Builds the navigation action from the enter-digits screen to the with-card PIN screen. The
 * action carries only the action id and no arguments.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class RegainAccessWithCardEnterDigitsFragmentDirections {

    companion object {
        fun actionToWithCardPin(): NavDirections {
            return ActionOnlyNavDirections(R.id.toWithCardPin)
        }
    }
}
