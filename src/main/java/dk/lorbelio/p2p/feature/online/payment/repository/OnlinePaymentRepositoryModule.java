/*
 * Provides the OnlinePaymentRepository by passing the OnlinePaymentService to
 * OnlinePaymentRepositoryFactory.createRepository and sending the result through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.online.payment.repository;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.online.payment.service.OnlinePaymentService;

public final class OnlinePaymentRepositoryModule {
    public static OnlinePaymentRepository provideOnlinePaymentRepository(OnlinePaymentRepositoryFactory factory, OnlinePaymentService service) {
        return ResultUnwrapper.unwrap(factory.createRepository(service));
    }
}
