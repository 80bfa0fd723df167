/*
 * Wraps the toHelpFromSimpleIntroduction action id in a NavDirections with no arguments, which a
 * NavController can use to navigate.
 */
package dk.lorbelio.p2p.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class SimpleIntroductionNavigation {

    companion object {
        fun getHelpFromSimpleIntroductionAction(): NavDirections = ActionOnlyNavDirections(R.id.toHelpFromSimpleIntroduction)
    }
}
