/*
 * Wraps any ServiceError from fetching a single request's data in a RequestServiceError, without
 * looking at its code.
 */
package dk.lorbelio.p2p.feature.request.service

import dk.lorbelio.p2p.service.model.ServiceError

internal object RequestPaymentDataErrorMapper : Function1<ServiceError, RequestServiceError> {
    override fun invoke(it: ServiceError): RequestServiceError = RequestServiceError(it)
}
