package dk.lorbelio.p2p.feature.service.pos;

import checks.ResultUnwrapper;

import app.di.Provider;

import app.features.FeatureToggles;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider implements Provider {
    /**
     * The feature toggles are passed to the module when the client is built.
     */
    public static OkHttpClient provideOkHttpClient(PosModule module, FeatureToggles featureToggles) {
        return ResultUnwrapper.unwrap(module.provideOkHttpClient(featureToggles));
    }
}
