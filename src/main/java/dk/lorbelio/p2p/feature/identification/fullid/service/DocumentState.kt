/*
 * Models document verification as Verified or a VerificationFailure carrying a ServiceError;
 * VerificationFailure is nested but does not extend DocumentState.
 */
package dk.lorbelio.p2p.feature.identification.fullid.service

import dk.lorbelio.p2p.service.model.ServiceError

sealed class DocumentState
{
    object Verified : DocumentState()

    sealed class VerificationFailure {
        abstract val serviceError: ServiceError

        data class UnknownVerificationFailure(override val serviceError: ServiceError): VerificationFailure()
    }
}
