/*
 * Builds the MerchantPaymentRepository by handing the MerchantPaymentService to the factory's
 * createRepository, then passes the result through ResultUnwrapper.requireNonNull.
 */
package dk.lorbelio.p2p.feature.merchant.payment.repository;

import checks.ResultUnwrapper;


import dk.lorbelio.p2p.feature.merchant.payment.service.MerchantPaymentService;

public final class MerchantPaymentRepositoryModule {
    public static MerchantPaymentRepository provideMerchantPaymentRepository(MerchantPaymentRepositoryFactory merchantPaymentRepositoryFactory, MerchantPaymentService merchantPaymentService) {
        return ResultUnwrapper.requireNonNull(merchantPaymentRepositoryFactory.createRepository(merchantPaymentService));
    }
}
