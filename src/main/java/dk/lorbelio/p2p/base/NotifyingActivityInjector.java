/*
 * Hands each dependency to a NotifyingActivity by direct field assignment, one setter per field.
 * initNotificationViews reads featureToggles and showErrorDetails reads trackingManager, so these
 * setters must run before either is called.
 */
package dk.lorbelio.p2p.base;

import dk.lorbelio.p2p.language.LanguageManager;
import app.buildinfo.BuildEnvironmentChecker;
import app.mvi.TrackingManager;

/**
 * Static setters that write the package-private injected fields of NotifyingActivity.
 */
public final class NotifyingActivityInjector {
    public static void setSessionStore(NotifyingActivity instance, SessionState sessionStore) {
        instance.sessionStore = sessionStore;
    }

    public static void setLanguage(NotifyingActivity instance, LanguageManager language) {
        instance.language = language;
    }

    public static void setTrackingManager(NotifyingActivity instance, TrackingManager trackingAdapter) {
        instance.trackingManager = trackingAdapter;
    }

    public static void setFeatureToggles(NotifyingActivity instance, BuildEnvironmentChecker featureToggles) {
        instance.featureToggles = featureToggles;
    }
}
