package dk.lorbelio.p2p.feature.service.pos;

import checks.ResultUnwrapper;

import app.di.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

public final class PosServiceProvider implements Provider {
    /**
     * The result is typed as EnvironmentService, not PosService, even though the method is named
     * providePosService.
     */
    public static EnvironmentService providePosService(PosModule module, CoroutineScope scope, OkHttpClient okHttpClient) {
        return ResultUnwrapper.unwrap(module.providePosService(scope, okHttpClient));
    }
}
