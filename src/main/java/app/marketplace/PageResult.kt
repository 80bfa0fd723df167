/*
 * Outcome of loading a marketplace page: the page on success, otherwise a service error or a
 * thrown exception.
 */
package app.marketplace

import dk.lorbelio.p2p.service.model.ServiceError

sealed class PageResult {
    data class Success(
        val page: MarketplacePage
    ) : PageResult()

    sealed class Failure : PageResult() {
        data class UnknownServiceError(
            val serviceError: ServiceError
        ) : Failure()

        data class GenericError(
            val throwable: Throwable
        ) : Failure()
    }
}
