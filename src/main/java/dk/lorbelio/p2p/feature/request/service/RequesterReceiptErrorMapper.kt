/*
 * Wraps each ServiceError from the requester receipt fetch in a RequestServiceError, ignoring its
 * code.
 */
package dk.lorbelio.p2p.feature.request.service

import dk.lorbelio.p2p.service.model.ServiceError

internal object RequesterReceiptErrorMapper : Function1<ServiceError, RequestServiceError> {
    override fun invoke(it: ServiceError): RequestServiceError = RequestServiceError(it)
}
