package dk.lorbelio.p2p.feature.invoice.repository.model

import dk.lorbelio.p2p.feature.invoice.service.model.AcceptInvoiceErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.AcceptInvoiceResponse
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError

/**
 * The outcome of paying (or scheduling) an invoice. Service keeps the classified backend error
 * (limits, high-risk action, message), Generic an exception thrown on the way.
 */
sealed class AcceptInvoice {
    data class Success(val data: AcceptInvoiceResponse) : AcceptInvoice()

    sealed class Error : AcceptInvoice() {
        abstract val serviceError: ServiceError

        data class Service(val acceptInvoiceError: AcceptInvoiceErrorResponse) : Error() {
            override val serviceError: ServiceError
                get() = acceptInvoiceError.serviceError
        }

        data class Generic(val throwable: Throwable) : Error() {
            override val serviceError: ServiceError
                get() = throwable.toServiceError()
        }
    }
}
