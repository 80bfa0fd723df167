/*
 * Builds the PaySourcesService by giving the factory a CoroutineDispatcher, then passes the result
 * through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.online.payment.paysources.service;

import checks.ResultUnwrapper;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PaySourcesServiceModule {
    public static PaySourcesService providePaySourcesService(OnlinePaymentCardsServiceFactory serviceFactory, CoroutineDispatcher scope) {
        return ResultUnwrapper.unwrap(serviceFactory.create(scope));
    }
}
