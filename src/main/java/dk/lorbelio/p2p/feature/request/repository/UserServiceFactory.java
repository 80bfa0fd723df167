/*
 * Supplies a UserDetailsService from RequestRepositoryModule.provideUsersService, given a
 * coroutine dispatcher, and passes the result through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.request.repository;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.service.user.UserDetailsService;

import kotlinx.coroutines.CoroutineDispatcher;

public final class UserServiceFactory {
    public static UserDetailsService provideUserService(RequestRepositoryModule module, CoroutineDispatcher appScope) {
        return ResultUnwrapper.checkNotNull(module.provideUsersService(appScope));
    }
}
