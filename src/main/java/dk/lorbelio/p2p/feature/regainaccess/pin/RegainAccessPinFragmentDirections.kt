/*
 * Builds the argument-free navigation action that moves from the PIN screen to the success screen.
 */
package dk.lorbelio.p2p.feature.regainaccess.pin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class RegainAccessPinFragmentDirections private constructor() {
    companion object {
        fun actionToSuccess(): NavDirections = ActionOnlyNavDirections(R.id.toSuccess)
    }
}
