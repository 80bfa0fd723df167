/*
 * Obtains the MissingAddressService from the holder for the given CoroutineDispatcher and returns
 * it through ResultUnwrapper.requireNonNull.
 */
package dk.lorbelio.p2p.feature.missingaddress.service;

import checks.ResultUnwrapper;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MissingAddressServiceModule {
    public static MissingAddressService provideMissingAddressService(MissingAddressServiceHolder missingAddressServiceHolder, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.requireNonNull(missingAddressServiceHolder.getService(coroutineScope));
    }
}
