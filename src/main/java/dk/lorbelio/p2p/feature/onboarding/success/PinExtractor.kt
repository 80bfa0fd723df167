/*
 * Reads the pin from a fragment's arguments. requireArguments throws IllegalStateException when
 * none are set, and fromBundle throws IllegalArgumentException when pin is missing or null.
 */
package dk.lorbelio.p2p.feature.onboarding.success

abstract class PinExtractor {
    companion object {
        @JvmStatic
        fun extractPin(fragment: OnboardingSuccessFragment): String {
            return OnboardingSuccessFragmentArgs
                .fromBundle(fragment.requireArguments())
                .pin
        }
    }
}
