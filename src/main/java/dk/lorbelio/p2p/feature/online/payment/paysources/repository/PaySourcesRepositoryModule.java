/*
 * Creates the PaySourcesRepository by handing the PaySourcesService to
 * OnlinePaymentSourcesRepositoryFactory.create and unwrapping the result. The service has the type
 * PaySourcesServiceModule provides.
 */
package dk.lorbelio.p2p.feature.online.payment.paysources.repository;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.feature.online.payment.paysources.service.PaySourcesService;

public final class PaySourcesRepositoryModule {
    public static PaySourcesRepository providePaySourcesRepository(OnlinePaymentSourcesRepositoryFactory repositoryFactory, PaySourcesService service) {
        return ResultUnwrapper.unwrap(repositoryFactory.create(service));
    }
}
