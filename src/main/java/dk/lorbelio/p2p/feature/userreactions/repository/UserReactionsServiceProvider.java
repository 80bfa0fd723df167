package dk.lorbelio.p2p.feature.userreactions.repository;

import app.di.Provider;

import dk.lorbelio.p2p.feature.userreactions.service.UserReactionsService;

import kotlinx.coroutines.g0_2;

import checks.ResultUnwrapper;

public final class UserReactionsServiceProvider implements Provider {
    /**
     * The service is created with the given coroutine scope. The module's result is unwrapped
     * before return.
     */
    public static UserReactionsService provideUserReactionsService(UserReactionsModule instance, g0_2 coroutineScope) {
        return ResultUnwrapper.unwrap(instance.createService(coroutineScope));
    }
}
