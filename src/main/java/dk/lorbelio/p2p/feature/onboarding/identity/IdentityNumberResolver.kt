/*
 * Reads the identity number type from OnboardingIdentityFragment's navigation arguments;
 * requireArguments throws if the fragment has no arguments bundle.
 */
package dk.lorbelio.p2p.feature.onboarding.identity

import dk.lorbelio.p2p.domain.user.IdentityNumberType

internal abstract class IdentityNumberResolver {
    companion object {

        @JvmStatic
        fun resolveIdentityNumberType(fragment: OnboardingIdentityFragment): IdentityNumberType {
            return OnboardingIdentityFragmentArgs.fromBundle(
                fragment.requireArguments()
            ).identityNumberType
        }
    }
}
