package dk.lorbelio.p2p.feature.online.user.service;

import checks.ResultUnwrapper;

import kotlinx.coroutines.g0_2;

public final class OnlineUserServiceModule implements b8.a_2 {

    /**
     * Builds the service with the given coroutine scope and checks the result for null.
     */
    public static OnlineUserService provideOnlineUserService(OnlineUserServiceFactory onlineUserServiceFactory, g0_2 coroutineScope) {
        return ResultUnwrapper.checkNotNull(onlineUserServiceFactory.createOnlineUserService(coroutineScope));
    }
}
