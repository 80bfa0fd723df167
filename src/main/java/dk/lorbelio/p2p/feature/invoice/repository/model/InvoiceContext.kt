package dk.lorbelio.p2p.feature.invoice.repository.model

import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceContextErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceContextResponse
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError

/**
 * The loaded invoice context, or why it could not be loaded: a service failure (Service) or an
 * exception thrown on the way (Generic). Both errors offer a ServiceError to show.
 */
sealed class InvoiceContext {
    data class Success(val invoiceContext: GetInvoiceContextResponse) : InvoiceContext()

    sealed class Error : InvoiceContext() {
        abstract val serviceError: ServiceError

        data class Service(val contextError: GetInvoiceContextErrorResponse) : Error() {
            override val serviceError: ServiceError
                get() = contextError.serviceError
        }

        data class Generic(val throwable: Throwable) : Error() {
            override val serviceError: ServiceError
                get() = throwable.toServiceError()
        }
    }
}
