/*
 * Resolves a ConnectSetupService from a ConnectServiceProvider using the given
 * CoroutineDispatcher, and passes the result through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.connect.service;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class ConnectServiceModule {

    public static ConnectSetupService provideConnectService(ConnectServiceProvider connectServiceProvider, CoroutineDispatcher scope) {
        return ResultUnwrapper.checkNotNull(connectServiceProvider.resolveService(scope));
    }

}
