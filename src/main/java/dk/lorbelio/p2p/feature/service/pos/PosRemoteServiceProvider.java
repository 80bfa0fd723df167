package dk.lorbelio.p2p.feature.service.pos;

import checks.ResultUnwrapper;

import app.di.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PosRemoteServiceProvider implements Provider {
    /**
     * Builds the PosService from a coroutine scope only. No HTTP client is passed in.
     */
    public static PosService providePosRemoteService(PosModule module, CoroutineScope scope) {
        return ResultUnwrapper.unwrap(module.providePosRemoteService(scope));
    }
}
