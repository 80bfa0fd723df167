/*
 * Produces a GetSubscriptionsUseCase from a SubscriptionsRepository, its only input. It calls
 * SubscriptionsModule.provideRejectSubscriptionUseCase and returns that result through
 * ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.subscriptions;

import dk.lorbelio.p2p.domain.subscriptions.GetSubscriptionsUseCase;
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository;
import checks.ResultUnwrapper;

public final class SubscriptionsDomainProvider {

    public static GetSubscriptionsUseCase provideSubscriptionsUseCase(SubscriptionsRepository subscriptionsRepository) {
        return ResultUnwrapper.unwrap(SubscriptionsModule.provideRejectSubscriptionUseCase(subscriptionsRepository));
    }
}
