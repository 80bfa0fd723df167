/*
 * Outcome of placing an order: Success carries the marketplace order id, and Failure wraps either
 * a service error or a thrown exception.
 */
package app.marketplace

import dk.lorbelio.p2p.service.model.ServiceError

sealed class OrderResult {
    data class Success(
        val marketplaceOrderId: String
    ) : OrderResult()

    sealed class Failure : OrderResult() {
        data class UnknownServiceError(
            val serviceError: ServiceError
        ) : Failure()

        data class GenericError(
            val throwable: Throwable
        ) : Failure()
    }
}
