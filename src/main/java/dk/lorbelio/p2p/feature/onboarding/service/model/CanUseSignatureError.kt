/*
 * Failure cases for the signature check, wrapping an unclassified service error.
 */
package dk.lorbelio.p2p.feature.onboarding.service.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class CanUseSignatureError {
    data class UnknownServiceError(val serviceError: ServiceError) : CanUseSignatureError()
}
