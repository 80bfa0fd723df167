package dk.lorbelio.p2p.feature.invoice.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The outcome of storing a direct-invoice consent: Generic keeps the backend's error, Unknown an
 * exception thrown on the way.
 */
sealed class SetInvoiceDirectConsent {
    object Success : SetInvoiceDirectConsent()

    sealed class Error : SetInvoiceDirectConsent() {
        data class Generic(val serviceError: ServiceError) : Error()
        data class Unknown(val throwable: Throwable) : Error()
    }
}
