/*
 * Classifies failures of accepting an invoice so callers can branch exhaustively; every case
 * carries the underlying service error, and only the message case also carries text.
 */
package dk.lorbelio.p2p.feature.invoice.service.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class AcceptInvoiceErrorResponse {
    abstract val serviceError: ServiceError
    data class HighRiskActionError(override val serviceError: ServiceError) : AcceptInvoiceErrorResponse()
    data class LimitsError(override val serviceError: ServiceError) : AcceptInvoiceErrorResponse()
    data class ErrorWithMessage(override val serviceError: ServiceError, val message: String) : AcceptInvoiceErrorResponse()
    data class UnknownServiceError(override val serviceError: ServiceError) : AcceptInvoiceErrorResponse()
}
