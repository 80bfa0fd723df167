/*
 * Despite its method name, it yields an EnvironmentService that
 * PosModule.providePosFallbackService builds from a dispatcher and an OkHttpClient, returned
 * through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service.pos;

import checks.ResultUnwrapper;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

public final class PosServiceProvider {
    public static EnvironmentService providePosService(PosModule module, CoroutineDispatcher scope, OkHttpClient okHttpClient) {
        return ResultUnwrapper.unwrap(module.providePosFallbackService(scope, okHttpClient));
    }
}
