/*
 * Result of accepting terms: either whether signature can be used, or a service error.
 */
package dk.lorbelio.p2p.feature.onboarding.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class AcceptTerms {
    data class Success(val canUseSignature: Boolean) : AcceptTerms()
    data class Error(val serviceError: ServiceError) : AcceptTerms()
}
