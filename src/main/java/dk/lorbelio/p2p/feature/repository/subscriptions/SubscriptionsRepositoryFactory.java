package dk.lorbelio.p2p.feature.repository.subscriptions;

import checks.ResultUnwrapper;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SubscriptionsRepositoryFactory {
    public static SubscriptionsRepository provideSubscriptionsRepository(SubscriptionsRepositoryProvider subscriptionsrepositoryprovider, CoroutineDispatcher coroutinescope) {
        // The dispatcher is handed to getRepository, so the repository's requests run on the one
        // this caller gives.
        return ResultUnwrapper.checkNotNull(subscriptionsrepositoryprovider.getRepository(coroutinescope));
    }
}
