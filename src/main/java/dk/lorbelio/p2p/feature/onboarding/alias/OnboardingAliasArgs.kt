/*
 * Reads the alias screen's data model from the fragment's arguments bundle through the generated
 * args class.
 */
package dk.lorbelio.p2p.feature.onboarding.alias

abstract class OnboardingAliasArgs {
    companion object {
        @JvmStatic
        fun fromFragment(fragment: OnboardingAliasFragment): OnboardingAliasDataModel =
            OnboardingAliasFragmentArgs.fromBundle(fragment.requireArguments()).onboardingAliasDataModel
    }
}
