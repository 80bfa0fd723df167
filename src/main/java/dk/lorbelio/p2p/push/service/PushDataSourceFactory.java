/*
 * Builds the RemoteAdditionalDataSource by asking NotificationRepositoryFactory for a repository
 * on the given coroutine dispatcher, then returns ResultUnwrapper.unwrap of that result.
 */
package dk.lorbelio.p2p.push.service;

import checks.ResultUnwrapper;
import di.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PushDataSourceFactory implements Factory {
    public static RemoteAdditionalDataSource provide(NotificationRepositoryFactory notificationRepositoryFactory,
                                                     CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.unwrap(notificationRepositoryFactory.provideRepository(coroutineScope));
    }
}
