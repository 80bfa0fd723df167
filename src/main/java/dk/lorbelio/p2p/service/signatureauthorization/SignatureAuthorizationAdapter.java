/*
 * Static bridge that asks the holder to resolve a SignatureAuthorizationService for the given
 * dispatcher. It passes the returned result through ResultUnwrapper, so callers receive the
 * service itself.
 */
package dk.lorbelio.p2p.service.signatureauthorization;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class SignatureAuthorizationAdapter {
    public static SignatureAuthorizationService adapt(
            SignatureAuthorizationServiceHolder holder,
            CoroutineDispatcher coroutineScope
    ) {
        return ResultUnwrapper.unwrap(holder.resolveService(coroutineScope));
    }
}
