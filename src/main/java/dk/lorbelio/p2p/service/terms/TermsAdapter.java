package dk.lorbelio.p2p.service.terms;

import app.di.a_2;

import kotlinx.coroutines.g0_2;

import q4.d_2;

public final class TermsAdapter implements a_2 {
    /**
     * Asks the provider for a service per call, using the given scope.
     */
    public static TermsService adapt(TermsServiceProvider provider, g0_2 coroutineScope) {
        return d_2.e(provider.getTermsService(coroutineScope));
    }
}
