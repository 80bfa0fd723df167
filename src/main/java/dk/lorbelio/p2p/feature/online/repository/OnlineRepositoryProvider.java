/*
 * Supplies the OnlineRepository that the given module builds from an OnlineStatusRepository,
 * returned through ResultUnwrapper.checkNotNull. The module instance is passed in, not created
 * here.
 */
package dk.lorbelio.p2p.feature.online.repository;

import checks.ResultUnwrapper;

import app.online.OnlineStatusRepository;

public final class OnlineRepositoryProvider {

    public static OnlineRepository provideOnlineRepository(OnlineRepositoryModule onlineRepositoryModule, OnlineStatusRepository onlineStatusRepository) {
        return ResultUnwrapper.checkNotNull(onlineRepositoryModule.provideOnlineRepository(onlineStatusRepository));
    }
}
