package dk.lorbelio.p2p.feature.missingaddress.service;

import checks.ResultUnwrapper;

import app.di.Provider;

import kotlinx.coroutines.g0_2;

public final class MissingAddressServiceModule implements Provider {
    /**
     * The holder returns the service for the given scope, and a null result is rejected by
     * requireNonNull.
     */
    public static MissingAddressService provideMissingAddressService(MissingAddressServiceHolder missingAddressServiceHolder, g0_2 coroutineScope) {
        return ResultUnwrapper.requireNonNull(missingAddressServiceHolder.getService(coroutineScope));
    }
}
