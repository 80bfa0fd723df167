package dk.lorbelio.p2p.feature.invoice.repository.model

import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetInvoiceReceiptResponse
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError

/**
 * The receipt of an invoice, or why it could not be loaded.
 */
sealed class InvoiceReceipt {
    data class Success(val receipt: GetInvoiceReceiptResponse) : InvoiceReceipt()

    sealed class Error : InvoiceReceipt() {
        abstract val serviceError: ServiceError

        data class Service(val getReceiptError: GetInvoiceReceiptErrorResponse) : Error() {
            override val serviceError: ServiceError
                get() = getReceiptError.serviceError
        }

        data class Generic(val throwable: Throwable) : Error() {
            override val serviceError: ServiceError
                get() = throwable.toServiceError()
        }
    }
}
