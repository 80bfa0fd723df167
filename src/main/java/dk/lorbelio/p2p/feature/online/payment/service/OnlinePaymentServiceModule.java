/*
 * Supplies the OnlinePaymentService that the factory builds for the given dispatcher (the
 * parameter named coroutineScope), passed through ResultUnwrapper.checkNotNull before it is
 * returned.
 */
package dk.lorbelio.p2p.feature.online.payment.service;

import checks.ResultUnwrapper;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OnlinePaymentServiceModule {

    public static OnlinePaymentService provideOnlinePaymentService(PaymentServiceFactory paymentServiceFactory, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.checkNotNull(paymentServiceFactory.createPaymentService(coroutineScope));
    }
}
