/*
 * Outcome of fetching order overviews: Success carries a list, and Failure is an empty result, a
 * service error or a thrown exception.
 */
package app.marketplace

import dk.lorbelio.p2p.feature.gifts.marketplace.model.OrderOverview
import dk.lorbelio.p2p.service.model.ServiceError

sealed class OrderOverviewsResult {
    data class Success(
        val orderOverviews: List<OrderOverview>
    ) : OrderOverviewsResult()

    sealed class Failure : OrderOverviewsResult() {
        /**
         * Empty is a singleton object because it carries no data.
         */
        object Empty : Failure()

        data class UnknownServiceError(
            val serviceError: ServiceError
        ) : Failure()

        data class GenericError(
            val throwable: Throwable
        ) : Failure()
    }
}
