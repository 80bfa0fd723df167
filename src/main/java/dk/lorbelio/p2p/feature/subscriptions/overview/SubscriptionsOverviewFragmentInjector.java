/*
 * Static setters that assign collaborators directly to fields of SubscriptionsOverviewFragment,
 * one field per method; each call overwrites its field, null included.
 */
package dk.lorbelio.p2p.feature.subscriptions.overview;

import app.features.FeatureFlags;
import app.features.FeatureToggleSet;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.language.LanguageManager;

public final class SubscriptionsOverviewFragmentInjector {
    /**
     * setCallbacks stores its FeatureToggleSet in settingsStore, a field separate from the
     * FeatureFlags that setFeatures puts in features.
     */
    public static void setCallbacks(SubscriptionsOverviewFragment instance, FeatureToggleSet callbacks) {
        instance.settingsStore = callbacks;
    }

    public static void setFeatures(SubscriptionsOverviewFragment instance, FeatureFlags navigator) {
        instance.features = navigator;
    }

    /**
     * The LanguageManager is kept in languageSettings, and setTracker below fills tracker.
     */
    public static void setLanguage(SubscriptionsOverviewFragment instance, LanguageManager language) {
        instance.languageSettings = language;
    }

    public static void setTracker(SubscriptionsOverviewFragment instance, TrackingManager billingHelper) {
        instance.tracker = billingHelper;
    }

    public static void setNotifier(SubscriptionsOverviewFragment instance, NotifyFactory notifier) {
        instance.userNotifier = notifier;
    }
}
