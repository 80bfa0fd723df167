/*
 * Acts as a provider that builds the UserReactionsService. It passes a CoroutineDispatcher, taken
 * from the coroutineScopeProvider field, to the module's createService and returns the unwrapped
 * result.
 */
package dk.lorbelio.p2p.feature.userreactions.repository;

import app.di.Provider;

import dk.lorbelio.p2p.feature.userreactions.service.UserReactionsService;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class UserReactionsServiceProvider implements Provider<UserReactionsService> {
    private final UserReactionsModule instance;
    private final Provider<CoroutineDispatcher> coroutineScopeProvider;

    public UserReactionsServiceProvider(UserReactionsModule instance, Provider<CoroutineDispatcher> coroutineScopeProvider) {
        this.instance = instance;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    @Override
    public UserReactionsService get() {
        // The dispatcher is fetched from its provider on each get call, not cached in this class.
        return provideUserReactionsService(instance, coroutineScopeProvider.get());
    }

    /**
     * Despite the parameter name coroutineScope, the value is a CoroutineDispatcher and is handed
     * unchanged to createService.
     */
    public static UserReactionsService provideUserReactionsService(UserReactionsModule instance, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.unwrap(instance.createService(coroutineScope));
    }
}
