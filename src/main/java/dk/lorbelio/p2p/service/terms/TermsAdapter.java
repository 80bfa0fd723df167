/*
 * Static bridge that gets a TermsService from the provider for the given dispatcher and unwraps
 * the result through ResultUnwrapper.
 */
package dk.lorbelio.p2p.service.terms;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class TermsAdapter {
    public static TermsService adapt(TermsServiceProvider provider, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.unwrap(provider.getTermsService(coroutineScope));
    }
}
