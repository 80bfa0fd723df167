/*
 * Provides the argument-free navigation action from the identity step to the email creation step.
 */
package dk.lorbelio.p2p.feature.onboarding.identity

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

internal class OnboardingIdentityFragmentDirections private constructor() {
    companion object {
        internal fun toCreateEmail(): NavDirections = ActionOnlyNavDirections(R.id.toCreateEmail)
    }
}
