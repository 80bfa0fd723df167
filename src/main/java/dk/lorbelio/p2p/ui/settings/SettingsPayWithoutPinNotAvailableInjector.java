package dk.lorbelio.p2p.ui.settings;

import app.buildinfo.BuildEnvironmentChecker;

public final class SettingsPayWithoutPinNotAvailableInjector {

    /**
     * Stores the build environment checker in the fragment's buildEnvironmentChecker field.
     */
    public static void injectBuildEnvironmentChecker(SettingsPayWithoutPinNotAvailableFragment fragment, BuildEnvironmentChecker buildEnvironmentChecker) {
        fragment.buildEnvironmentChecker = buildEnvironmentChecker;
    }
}
