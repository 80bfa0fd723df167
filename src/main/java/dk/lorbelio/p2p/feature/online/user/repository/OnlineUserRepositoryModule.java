/*
 * Supplies the OnlineUserRepository that the factory creates around the given OnlineUserService,
 * returned through ResultUnwrapper.checkNotNull. The service must therefore be available before
 * this repository can be provided.
 */
package dk.lorbelio.p2p.feature.online.user.repository;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.online.user.service.OnlineUserService;

public final class OnlineUserRepositoryModule {

    public static OnlineUserRepository provideOnlineUserRepository(OnlineUserRepositoryFactory onlineUserRepositoryFactory, OnlineUserService onlineUserService) {
        return ResultUnwrapper.checkNotNull(onlineUserRepositoryFactory.createOnlineUserRepository(onlineUserService));
    }
}
