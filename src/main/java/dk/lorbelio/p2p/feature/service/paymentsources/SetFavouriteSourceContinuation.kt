/*
 * Defers setFavouriteSource until the returned suspend lambda is invoked, not at this call.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

private fun PaymentSourcesServiceImpl.setFavouriteSourceBridge(paymentSourceId: String) =
    suspend {
        setFavouriteSource(paymentSourceId)
    }
