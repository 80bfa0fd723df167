/*
 * Outcome of loading the purchase overview: success with the response, or an error that carries
 * either a thrown exception or a service error.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview

import dk.lorbelio.p2p.feature.gifts.model.GetPurchaseOverviewResponse

sealed class PurchaseOverviewState {
    data class Success(val data: GetPurchaseOverviewResponse) : PurchaseOverviewState()

    sealed class Error : PurchaseOverviewState() {
        data class GenericError(val throwable: Throwable) : Error()
        data class ServiceError(val serviceError: dk.lorbelio.p2p.service.model.ServiceError) : Error()
    }
}
