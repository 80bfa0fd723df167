/*
 * Outcome of loading product details alone: Success holds the details, and the sealed Failure
 * branch covers a service error or a thrown exception, so a when over it needs no else branch.
 */
package app.marketplace

import dk.lorbelio.p2p.feature.gifts.marketplace.model.ProductDetails
import dk.lorbelio.p2p.service.model.ServiceError

sealed class ProductResult {
    data class Success(
        val productDetails: ProductDetails
    ) : ProductResult()

    sealed class Failure : ProductResult() {
        data class UnknownServiceError(
            val serviceError: ServiceError
        ) : Failure()

        data class GenericError(
            val throwable: Throwable
        ) : Failure()
    }
}
