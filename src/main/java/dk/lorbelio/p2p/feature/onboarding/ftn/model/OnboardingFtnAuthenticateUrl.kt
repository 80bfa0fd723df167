package dk.lorbelio.p2p.feature.onboarding.ftn.model

import androidx.annotation.Keep

/**
 * The address the identification page redirected to; the backend reads the user's identity from
 * it.
 */
@Keep
data class OnboardingFtnAuthenticateUrl(
    val url: String
)
