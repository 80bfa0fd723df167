/*
 * Two failure kinds for POS calls, each wrapping the underlying ServiceError, so callers can tell
 * an outdated app apart from every other failure.
 */
package dk.lorbelio.p2p.feature.service.pos

import dk.lorbelio.p2p.service.model.ServiceError

sealed class PosServiceError {
    data class OutdatedApp(val serviceError: ServiceError) : PosServiceError()

    data class Unknown(val serviceError: ServiceError) : PosServiceError()
}
