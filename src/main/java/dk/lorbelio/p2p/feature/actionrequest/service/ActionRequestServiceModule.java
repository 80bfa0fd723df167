package dk.lorbelio.p2p.feature.actionrequest.service;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ActionRequestServiceModule {
    /**
     * Builds the service from the provider, bound to the applicationScope given. The result passes
     * through checkNotNullFromProvides before it is returned.
     */
    public static ActionRequestService provideService(ActionRequestServiceProvider provider, CoroutineDispatcher applicationScope) {
        return Preconditions.checkNotNullFromProvides(provider.getService(applicationScope));
    }
}
