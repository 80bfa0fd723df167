/*
 * Supplies the OnlineUserService that the factory creates for the given dispatcher (the parameter
 * named coroutineScope), passed through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.online.user.service;

import checks.ResultUnwrapper;

import kotlinx.coroutines.CoroutineDispatcher;

public final class OnlineUserServiceModule {

    public static OnlineUserService provideOnlineUserService(OnlineUserServiceFactory onlineUserServiceFactory, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.checkNotNull(onlineUserServiceFactory.createOnlineUserService(coroutineScope));
    }
}
