package dk.lorbelio.p2p.feature.repository.subscriptions;

import checks.ResultUnwrapper;

import app.di.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SubscriptionsRepositoryProvider2 implements Provider {
    public static SubscriptionsRepository provideSubscriptionsRepository(SubscriptionsRepositoryProvider subscriptionsrepositoryprovider, CoroutineScope coroutinescope) {
        // The coroutine scope is handed to getRepository, so any scope tied to the repository
        // comes from this caller.
        return ResultUnwrapper.checkNotNull(subscriptionsrepositoryprovider.getRepository(coroutinescope));
    }
}
