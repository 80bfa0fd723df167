/*
 * Maps a backend ServiceError to the cancel-request error type, singling out one code.
 */
package dk.lorbelio.p2p.feature.request.service

import dk.lorbelio.p2p.feature.request.service.model.CancelRequestServiceError
import dk.lorbelio.p2p.service.model.ServiceError

internal object CancelRequestErrorMapper : Function1<ServiceError, CancelRequestServiceError> {
    /**
     * The match is on the exact code string; every other code becomes Unknown, which still carries
     * the original error.
     */
    override fun invoke(it: ServiceError): CancelRequestServiceError =
        when (it.code) {
            "11103" ->
                CancelRequestServiceError.RequestCannotBeCanceled(it)
            else -> CancelRequestServiceError.Unknown(it)
        }
}
