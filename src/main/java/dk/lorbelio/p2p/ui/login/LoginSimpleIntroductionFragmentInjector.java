/*
 * Static setters for LoginSimpleIntroductionFragment's injected fields, each replacing one field
 * without checks. setSessionManager stores the FeatureFlags that decide the login route and the
 * availability flag passed to attestation. setAppState stores the BuildEnvironmentChecker that
 * skips attestation on debug builds.
 */
package dk.lorbelio.p2p.ui.login;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.service.toggle.ToggleService;

import app.buildinfo.BuildEnvironmentChecker;

import app.features.FeatureFlags;
import app.features.ToggleSettings;

import app.mvi.TrackingManager;

public final class LoginSimpleIntroductionFragmentInjector {

    /**
     * settingsStore is assigned here but no code in the fragment reads it.
     */
    public static void setSettingsStore(LoginSimpleIntroductionFragment componentProvider,
                                        ToggleSettings componentManager) {
        componentProvider.settingsStore = componentManager;
    }

    public static void setSessionManager(LoginSimpleIntroductionFragment componentProvider,
                                         FeatureFlags componentManager) {
        componentProvider.sessionManager = componentManager;
    }

    public static void setToggleService(LoginSimpleIntroductionFragment app2App,
                                               ToggleService messageManager) {
        app2App.toggleService = messageManager;
    }

    public static void setTracker(LoginSimpleIntroductionFragment app2App,
                                  TrackingManager loginSavedState) {
        app2App.tracker = loginSavedState;
    }

    /**
     * Supplies the NotifyFactory used to show the create-user error.
     */
    public static void setNotifier(LoginSimpleIntroductionFragment app2App,
                                          NotifyFactory notifyFactory) {
        app2App.notifier = notifyFactory;
    }

    public static void setAppState(LoginSimpleIntroductionFragment app2App,
                                                 BuildEnvironmentChecker loginSavedState) {
        app2App.appState = loginSavedState;
    }

}
