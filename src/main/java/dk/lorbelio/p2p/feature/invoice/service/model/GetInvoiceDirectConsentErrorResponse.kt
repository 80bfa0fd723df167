/*
 * Models a failed direct-consent invoice request; each case carries a ServiceError.
 */
package dk.lorbelio.p2p.feature.invoice.service.model

import androidx.annotation.Keep

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
sealed class GetInvoiceDirectConsentErrorResponse {
    abstract val serviceError: ServiceError

    data class GenericError(
        override val serviceError: ServiceError
    ) : GetInvoiceDirectConsentErrorResponse()
}
