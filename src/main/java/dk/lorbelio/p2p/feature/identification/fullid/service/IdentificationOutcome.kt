package dk.lorbelio.p2p.feature.identification.fullid.service

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * UnknownError is the only outcome and wraps the ServiceError as received.
 */
sealed class IdentificationOutcome
{
    data class UnknownError(val serviceError: ServiceError) : IdentificationOutcome()
}
