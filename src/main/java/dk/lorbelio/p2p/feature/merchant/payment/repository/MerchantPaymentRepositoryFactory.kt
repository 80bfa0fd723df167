/*
 * Builds a MerchantPaymentRepository by wrapping the given MerchantPaymentService in the internal
 * MerchantPaymentRepositoryImpl.
 */
package dk.lorbelio.p2p.feature.merchant.payment.repository

import dk.lorbelio.p2p.feature.merchant.payment.service.MerchantPaymentService

class MerchantPaymentRepositoryFactory {
    fun createRepository(
        merchantPaymentRepoService: MerchantPaymentService
    ): MerchantPaymentRepository = MerchantPaymentRepositoryImpl(merchantPaymentRepoService)
}
