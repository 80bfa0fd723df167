package dk.lorbelio.p2p.feature.onboarding.otp

/**
 * Reads the OTP data model from the fragment's navigation arguments
 */
abstract class OnboardingOtpNavArgs {
    companion object {
        /**
         * Throws if the fragment has no arguments or the model is missing or null.
         */
        @JvmStatic
        fun getDataModel(fragment: OnboardingOtpFragment): OnboardingOtpDataModel =
            OnboardingOtpFragmentArgs.fromBundle(fragment.requireArguments()).onboardingOtpDataModel
    }
}
