/*
 * The outcomes the terms view model emits: success with the signature flag, or a service or
 * generic error.
 */
package dk.lorbelio.p2p.feature.onboarding.terms

import dk.lorbelio.p2p.service.model.ServiceError

sealed class TermsState {
    data class Success(val canUseSignature: Boolean) : TermsState()
    sealed class Error : TermsState() {
        data class UnknownServiceError(val serviceError: ServiceError) : Error()
        data class GenericError(val throwable: Throwable?) : Error()
    }
}
