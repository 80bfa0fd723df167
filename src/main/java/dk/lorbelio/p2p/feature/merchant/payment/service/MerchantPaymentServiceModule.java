package dk.lorbelio.p2p.feature.merchant.payment.service;

import checks.ResultUnwrapper;

import app.di.Provider;

import kotlinx.coroutines.g0_2;

public final class MerchantPaymentServiceModule implements Provider {
    /**
     * The service is created for the given coroutine scope, and a null result is rejected by
     * requireNonNull.
     */
    public static MerchantPaymentService provideMerchantPaymentService(MerchantPaymentServiceFactory merchantPaymentServiceFactory, g0_2 coroutineScope) {
        return ResultUnwrapper.requireNonNull(merchantPaymentServiceFactory.createService(coroutineScope));
    }
}
