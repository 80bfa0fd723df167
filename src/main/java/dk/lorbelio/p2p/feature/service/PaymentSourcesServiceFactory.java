/*
 * Provides the PaymentSourcesService by passing the given CoroutineDispatcher, though it is named
 * coroutineScope, to the provider and unwrapping the result with ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service;

import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourcesService;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class PaymentSourcesServiceFactory {

    public static PaymentSourcesService providePaymentSourcesService(PaymentServiceProvider provider, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.unwrap(provider.getPaymentSourceService(coroutineScope));
    }

}
