/*
 * Reads the userName navigation argument from an OnboardingPinFragment, throwing if the fragment
 * has no arguments.
 */
package dk.lorbelio.p2p.feature.onboarding.pin

abstract class PinArgs {

    companion object {

        @JvmStatic
        fun getPin(fragment: OnboardingPinFragment): String {
            val arguments = fragment.requireArguments()

            return OnboardingPinFragmentArgs.fromBundle(arguments).userName
        }
    }
}
