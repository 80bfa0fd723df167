package dk.lorbelio.p2p.feature.invoice.repository.model

import dk.lorbelio.p2p.feature.invoice.service.model.RejectInvoiceErrorResponse
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError

/**
 * The outcome of rejecting an invoice; success carries nothing.
 */
sealed class RejectInvoice {
    object Success : RejectInvoice()

    sealed class Error : RejectInvoice() {
        abstract val serviceError: ServiceError

        data class Service(val rejectInvoiceErrorResponse: RejectInvoiceErrorResponse) : Error() {
            override val serviceError: ServiceError
                get() = rejectInvoiceErrorResponse.serviceError
        }

        data class Generic(val throwable: Throwable) : Error() {
            override val serviceError: ServiceError
                get() = throwable.toServiceError()
        }
    }
}
