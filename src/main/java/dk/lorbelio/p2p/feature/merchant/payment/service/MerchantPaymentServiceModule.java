/*
 * Creates the MerchantPaymentService through the factory for the supplied CoroutineDispatcher and
 * returns it through ResultUnwrapper.requireNonNull.
 */
package dk.lorbelio.p2p.feature.merchant.payment.service;

import checks.ResultUnwrapper;


import kotlinx.coroutines.CoroutineDispatcher;

public final class MerchantPaymentServiceModule {
    public static MerchantPaymentService provideMerchantPaymentService(MerchantPaymentServiceFactory merchantPaymentServiceFactory, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.requireNonNull(merchantPaymentServiceFactory.createService(coroutineScope));
    }
}
