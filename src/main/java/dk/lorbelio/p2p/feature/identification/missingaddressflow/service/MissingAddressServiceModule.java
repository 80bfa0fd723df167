package dk.lorbelio.p2p.feature.identification.missingaddressflow.service;

import kotlinx.coroutines.g0_2;

/**
 * Provides the {@link MissingAddressSignatureService}.
 */
public final class MissingAddressServiceModule implements b8.a_2 {
    /**
     * The provider resolves the service using the supplied coroutine scope, which is passed
     * through unchanged.
     */
    public static MissingAddressSignatureService provideMissingAddressSignatureService(
        MissingAddressServiceProvider missingAddressServiceProvider,
        g0_2 coroutineScope
    ) {
        return q4.d_2.e(missingAddressServiceProvider.resolveService(coroutineScope));
    }
}
