/*
 * Reads the terms screen's country and language data model from the fragment's argument bundle,
 * failing when absent.
 */
package dk.lorbelio.p2p.feature.onboarding.terms

sealed class OnboardingTermsArgs {
    companion object {
        @JvmStatic
        fun fromFragment(fragment: OnboardingTermsFragment): OnboardingTermsDataModel =
            fragment.requireArguments().let(OnboardingTermsFragmentArgs.Companion::fromBundle)
                .onboardingTermsDataModel
    }
}
