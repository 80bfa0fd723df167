/*
 * Wraps every ServiceError unchanged in a RequestServiceError for the payer receipt fetch, without
 * looking at its code.
 */
package dk.lorbelio.p2p.feature.request.service

import dk.lorbelio.p2p.service.model.ServiceError

internal object PayerReceiptErrorMapper : Function1<ServiceError, RequestServiceError> {
    override fun invoke(it: ServiceError): RequestServiceError = RequestServiceError(it)
}
