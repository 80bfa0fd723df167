package dk.lorbelio.p2p.service.signatureauthorization

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Error cases for signature authorization calls. Backend errors keep the original ServiceError so
 * callers can still read its code.
 */
sealed class SignatureAuthorizationError {

    /**
     * Returned when validation fails with service error code "111".
     */
    data class SsnMismatch(val error: ServiceError) : SignatureAuthorizationError()

    /**
     * Returned for any other service error reported by the backend.
     */
    data class UnknownServiceError(val error: ServiceError) : SignatureAuthorizationError()

    data class GenericError(val throwable: Throwable) : SignatureAuthorizationError()
}
