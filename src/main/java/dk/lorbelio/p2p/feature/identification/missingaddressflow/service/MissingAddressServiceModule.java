/*
 * Builds the MissingAddressSignatureService by calling resolveService on the injected
 * MissingAddressServiceProvider, passing the CoroutineDispatcher named coroutineScope. A null
 * service fails Dagger's checkNotNullFromProvides with a NullPointerException instead of being
 * injected.
 */
package dk.lorbelio.p2p.feature.identification.missingaddressflow.service;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Provides the {@link MissingAddressSignatureService}.
 */
public final class MissingAddressServiceModule {
    public static MissingAddressSignatureService provideMissingAddressSignatureService(
        MissingAddressServiceProvider missingAddressServiceProvider,
        CoroutineDispatcher coroutineScope
    ) {
        return Preconditions.checkNotNullFromProvides(missingAddressServiceProvider.resolveService(coroutineScope));
    }
}
