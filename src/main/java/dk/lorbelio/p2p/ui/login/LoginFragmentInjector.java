/*
 * Static setters that assign LoginFragment's feature flags, analytics tracker, avatar source,
 * notifier and build-environment checker, one field per method. Each call replaces the field's
 * value without any check.
 */
package dk.lorbelio.p2p.ui.login;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.ui.utils.avatar.user.UserAvatarSource;

import app.buildinfo.BuildEnvironmentChecker;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

/**
 * Static setters for package-visible fields of LoginFragment. Some setters write a field with a
 * different name.
 */
public final class LoginFragmentInjector {

    /**
     * Assigns the FeatureFlags to features.
     */
    public static void setFeatures(LoginFragment componentProvider,
                                         FeatureFlags componentManager) {
        componentProvider.features = componentManager;
    }

    /**
     * Stores the TrackingManager in analytics, not in a field named tracker.
     */
    public static void setAnalytics(LoginFragment componentProvider,
                                  TrackingManager componentManager) {
        componentProvider.analytics = componentManager;
    }

    /**
     * Writes userAvatarProvider.
     */
    public static void setAvatarProvider(LoginFragment app2App,
                                                UserAvatarSource loginSavedState) {
        app2App.userAvatarProvider = loginSavedState;
    }

    public static void setNotificationHandler(LoginFragment app2App,
                                          NotifyFactory notifyFactory) {
        app2App.notificationHandler = notifyFactory;
    }

    /**
     * Stores the BuildEnvironmentChecker in environmentConfig.
     */
    public static void setEnvironmentConfig(LoginFragment app2App,
                                                 BuildEnvironmentChecker loginSavedState) {
        app2App.environmentConfig = loginSavedState;
    }

}
