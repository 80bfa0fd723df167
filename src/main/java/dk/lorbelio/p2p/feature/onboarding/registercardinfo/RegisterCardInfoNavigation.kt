/*
 * Builds argument-free navigation directions for the toAddCard action through a companion-object
 * factory.
 */
package dk.lorbelio.p2p.feature.onboarding.registercardinfo

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class RegisterCardInfoNavigation {

    companion object {

        fun getToAddCardDirections(): NavDirections = ActionOnlyNavDirections(R.id.toAddCard)
    }
}
