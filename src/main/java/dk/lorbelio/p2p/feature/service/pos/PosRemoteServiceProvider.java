/*
 * Returns the PosService that PosModule.providePosService creates for the given
 * CoroutineDispatcher, after passing it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service.pos;

import checks.ResultUnwrapper;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PosRemoteServiceProvider {
    public static PosService providePosRemoteService(PosModule module, CoroutineDispatcher scope) {
        return ResultUnwrapper.unwrap(module.providePosService(scope));
    }
}
