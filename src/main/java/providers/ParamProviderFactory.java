/*
 * Asks the given ScanAndPayProvider for a ScanHelperFactory built from the build checker and
 * feature flags, and returns it after passing it through ResultUnwrapper.checkNotNull.
 */
package providers;

import app.buildinfo.BuildEnvironmentChecker;
import app.features.FeatureFlags;

import checks.ResultUnwrapper;

public final class ParamProviderFactory {
    public static ScanHelperFactory provide(ScanAndPayProvider provider, BuildEnvironmentChecker buildEnvironmentChecker, FeatureFlags featureFlags) {
        return ResultUnwrapper.checkNotNull(provider.getFactory(buildEnvironmentChecker, featureFlags));
    }
}
