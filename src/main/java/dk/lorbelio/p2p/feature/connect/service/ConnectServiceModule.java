package dk.lorbelio.p2p.feature.connect.service;

import app.di.Provider;

import kotlinx.coroutines.g0_2;

import checks.ResultUnwrapper;

public final class ConnectServiceModule implements Provider {

    public static ConnectSetupService provideConnectService(ConnectServiceProvider connectServiceProvider, g0_2 scope) {
        // The service is resolved for the given coroutine scope, and a null result is not
        // provided.
        return ResultUnwrapper.checkNotNull(connectServiceProvider.resolveService(scope));
    }

}
