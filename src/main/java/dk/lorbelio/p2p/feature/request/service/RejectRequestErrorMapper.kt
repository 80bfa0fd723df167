/*
 * Maps a backend ServiceError to the reject-request error type, singling out one code.
 */
package dk.lorbelio.p2p.feature.request.service

import dk.lorbelio.p2p.feature.request.service.model.RejectRequestServiceError
import dk.lorbelio.p2p.service.model.ServiceError

internal object RejectRequestErrorMapper : Function1<ServiceError, RejectRequestServiceError> {
    /**
     * The match is on the exact code string; every other code becomes Unknown, which still carries
     * the original error.
     */
    override fun invoke(it: ServiceError): RejectRequestServiceError =
        when (it.code) {
            "11102" ->
                RejectRequestServiceError.RequestCannotBeRejected(it)
            else -> RejectRequestServiceError.Unknown(it)
        }
}
