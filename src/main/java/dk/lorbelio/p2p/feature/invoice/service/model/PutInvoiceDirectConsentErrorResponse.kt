package dk.lorbelio.p2p.feature.invoice.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Why a direct-invoice consent could not be stored.
 */
sealed class PutInvoiceDirectConsentErrorResponse {
    abstract val serviceError: ServiceError

    data class GenericError(
        override val serviceError: ServiceError
    ) : PutInvoiceDirectConsentErrorResponse()
}
