/*
 * Provides the PaymentSourceService by taking the provider's card service and passing it through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service;

import checks.ResultUnwrapper;

public final class PaymentServiceFactory {

    public static PaymentSourceService providePaymentService(PaymentServiceProvider provider) {
        return ResultUnwrapper.unwrap(provider.getCardService());
    }

}
