/*
 * Builds the MerchantPaymentService implementation, passing the given dispatcher for its backend
 * calls.
 */
package dk.lorbelio.p2p.feature.merchant.payment.service

import kotlinx.coroutines.CoroutineDispatcher

class MerchantPaymentServiceFactory {
    fun createService(ioDispatcher: CoroutineDispatcher): MerchantPaymentService {
        return MerchantPaymentServiceImpl(ioDispatcher)
    }
}
