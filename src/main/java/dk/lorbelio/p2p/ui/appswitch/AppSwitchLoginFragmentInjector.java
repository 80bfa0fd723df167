/*
 * Static setters that fill the feature flags, tracking manager and notifier fields of an
 * AppSwitchLoginFragment; each must run before the fragment's submit, tracking or error paths read
 * them.
 */
package dk.lorbelio.p2p.ui.appswitch;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class AppSwitchLoginFragmentInjector {

    public static void setFeatureConfig(final AppSwitchLoginFragment instance, final FeatureFlags featureConfig) {
        instance.featureConfig = featureConfig;
    }

    public static void setAnalytics(final AppSwitchLoginFragment instance, final TrackingManager analytics) {
        instance.analytics = analytics;
    }

    public static void setNotifier(final AppSwitchLoginFragment instance, final NotifyFactory notifier) {
        instance.notifier = notifier;
    }

}
