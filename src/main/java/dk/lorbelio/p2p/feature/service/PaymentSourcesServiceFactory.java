package dk.lorbelio.p2p.feature.service;

import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourcesService;

import kotlinx.coroutines.g0_2;

import checks.ResultUnwrapper;

public final class PaymentSourcesServiceFactory implements b8.a_2 {

    /**
     * The coroutine scope is forwarded unchanged to getPaymentSourceService, and the result goes
     * through ResultUnwrapper.unwrap.
     */
    public static PaymentSourcesService providePaymentSourcesService(PaymentServiceProvider provider, g0_2 coroutineScope) {
        return ResultUnwrapper.unwrap(provider.getPaymentSourceService(coroutineScope));
    }

}
