/*
 * Turns any ServiceError from the group receipt fetch into a RequestServiceError that holds it;
 * codes are not inspected.
 */
package dk.lorbelio.p2p.feature.request.service

import dk.lorbelio.p2p.service.model.ServiceError

internal object ReceiptErrorMapper : Function1<ServiceError, RequestServiceError> {
    override fun invoke(it: ServiceError): RequestServiceError = RequestServiceError(it)
}
