/*
 * Wraps the toHelpFromLogin action id in a NavDirections with no arguments, for use with a
 * NavController.
 */
package dk.lorbelio.p2p.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class LoginHelpNavigation {

    companion object {
        fun getHelpFromLoginAction(): NavDirections = ActionOnlyNavDirections(R.id.toHelpFromLogin)
    }
}
