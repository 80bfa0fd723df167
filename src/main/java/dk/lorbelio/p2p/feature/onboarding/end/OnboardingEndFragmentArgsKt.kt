/*
 * Static helpers that each read one argument of an OnboardingEndFragment. Every call parses the
 * fragment's whole argument Bundle again and throws if the arguments are absent or invalid.
 */
package dk.lorbelio.p2p.feature.onboarding.end

abstract class OnboardingEndFragmentArgsKt {

    companion object {
        @JvmStatic
        fun getOnboardingEndDefaultTexts(fragment: OnboardingEndFragment): OnboardingEndDefaultTexts =
                OnboardingEndFragmentArgs.fromBundle(fragment.requireArguments()).onboardingEndDefaultTexts

        @JvmStatic
        fun getPageId(fragment: OnboardingEndFragment): String =
                OnboardingEndFragmentArgs.fromBundle(fragment.requireArguments()).pageId
    }
}
