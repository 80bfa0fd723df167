package dk.lorbelio.p2p.feature.invoice.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Sealed, so a `when` over it must cover every subclass; only UnknownServiceError exists.
 */
sealed class RejectInvoiceErrorResponse {
    abstract val serviceError: ServiceError

    data class UnknownServiceError(
        override val serviceError: ServiceError
    ) : RejectInvoiceErrorResponse()
}
