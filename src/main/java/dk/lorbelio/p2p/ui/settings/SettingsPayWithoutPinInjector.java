/*
 * Static setters that give a SettingsPayWithoutPinFragment its feature flags and build environment
 * checker.
 */
package dk.lorbelio.p2p.ui.settings;

import app.buildinfo.BuildEnvironmentChecker;
import app.features.FeatureFlags;

public final class SettingsPayWithoutPinInjector {

    public static void injectFeatureFlags(SettingsPayWithoutPinFragment fragment, FeatureFlags featureFlags) {
        fragment.featureFlags = featureFlags;
    }

    public static void injectVersionHelper(SettingsPayWithoutPinFragment fragment, BuildEnvironmentChecker buildEnvironmentChecker) {
        // The BuildEnvironmentChecker is kept under the field name versionHelper.
        fragment.versionHelper = buildEnvironmentChecker;
    }
}
