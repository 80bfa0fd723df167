/*
 * Builds the global navigation action to the simple introduction, which carries no arguments.
 */
package dk.lorbelio.p2p

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class IntroNavigation {
    companion object {
        fun toSimpleIntroduction(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_global_to_simple_introduction)
        }
    }
}
