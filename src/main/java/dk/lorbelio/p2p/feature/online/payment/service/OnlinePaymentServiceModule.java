package dk.lorbelio.p2p.feature.online.payment.service;

import checks.ResultUnwrapper;

import kotlinx.coroutines.g0_2;

public final class OnlinePaymentServiceModule implements b8.a_2 {

    /**
     * Builds the service with the given coroutine scope and passes it through
     * ResultUnwrapper.checkNotNull.
     */
    public static OnlinePaymentService provideOnlinePaymentService(PaymentServiceFactory paymentServiceFactory, g0_2 coroutineScope) {
        return ResultUnwrapper.checkNotNull(paymentServiceFactory.createPaymentService(coroutineScope));
    }
}
