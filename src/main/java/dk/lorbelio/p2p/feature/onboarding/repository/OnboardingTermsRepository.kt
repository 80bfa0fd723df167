package dk.lorbelio.p2p.feature.onboarding.repository

import dk.lorbelio.p2p.feature.onboarding.repository.model.AcceptTerms

interface OnboardingTermsRepository {

    suspend fun acceptTerms(uuid: String): AcceptTerms
}
