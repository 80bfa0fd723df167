package dk.lorbelio.p2p.feature.onboarding.ftn.model

import androidx.annotation.Keep

/**
 * The page where the user identifies with the Finnish Trust Network.
 */
@Keep
data class OnboardingFtnAuthUrlResponse(
    val authorizeUrl: String
)
