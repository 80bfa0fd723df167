package dk.lorbelio.p2p.feature.invoice.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Where the user's direct-invoice consent stands, with its id, or why it could not be read.
 */
sealed class GetInvoiceDirectConsent {
    sealed class Success(open val consentId: String) : GetInvoiceDirectConsent() {
        data class Pending(override val consentId: String) : Success(consentId)
        data class Denied(override val consentId: String) : Success(consentId)
        data class Granted(override val consentId: String) : Success(consentId)
    }

    sealed class Error : GetInvoiceDirectConsent() {
        data class Generic(val serviceError: ServiceError) : Error()
        data class Unknown(val throwable: Throwable) : Error()
    }
}
