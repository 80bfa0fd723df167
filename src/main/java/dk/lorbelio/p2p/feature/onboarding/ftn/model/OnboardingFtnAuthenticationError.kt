package dk.lorbelio.p2p.feature.onboarding.ftn.model

/**
 * Why the identity could not be saved: the user exists already, another backend error code, or no
 * code at all.
 */
sealed class OnboardingFtnAuthenticationError {
    object UserAlreadyExists : OnboardingFtnAuthenticationError()
    data class Other(val code: Int) : OnboardingFtnAuthenticationError()
    object Generic : OnboardingFtnAuthenticationError()
}
