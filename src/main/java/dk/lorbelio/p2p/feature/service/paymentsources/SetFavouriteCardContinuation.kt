package dk.lorbelio.p2p.feature.service.paymentsources

/**
 * Deferred: setPrimaryCardRequest is called only when the returned suspend lambda runs.
 */
private fun PaymentSourcesServiceImpl.setPrimaryCardBridge(paymentSourceId: String) =
    suspend {
        setPrimaryCardRequest(paymentSourceId)
    }
