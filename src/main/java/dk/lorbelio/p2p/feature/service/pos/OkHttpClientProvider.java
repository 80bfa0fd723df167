/*
 * Gets the OkHttpClient from PosModule.provideHttpClient, passing in the given FeatureFlags, and
 * returns it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service.pos;

import checks.ResultUnwrapper;

import app.features.FeatureFlags;

import okhttp3.OkHttpClient;

public final class OkHttpClientProvider {
    public static OkHttpClient provideOkHttpClient(PosModule module, FeatureFlags featureToggles) {
        return ResultUnwrapper.unwrap(module.provideHttpClient(featureToggles));
    }
}
