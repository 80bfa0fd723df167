package dk.lorbelio.p2p.feature.invoice.repository.model

import dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryErrorResponse
import dk.lorbelio.p2p.feature.invoice.service.model.GetPaymentSummaryResponse
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.toServiceError

/**
 * The payment summary of an invoice, or why it could not be loaded.
 */
sealed class PaymentSummary {
    data class Success(val paymentSummary: GetPaymentSummaryResponse) : PaymentSummary()

    sealed class Error : PaymentSummary() {
        abstract val serviceError: ServiceError

        data class Service(val paymentSummaryError: GetPaymentSummaryErrorResponse) : Error() {
            override val serviceError: ServiceError
                get() = paymentSummaryError.serviceError
        }

        data class Generic(val throwable: Throwable) : Error() {
            override val serviceError: ServiceError
                get() = throwable.toServiceError()
        }
    }
}
