/*
 * Static helpers that each write one dependency straight into a ScanActivity field, with no null
 * check. They assign fields of another class, so those fields must not be private.
 */
package dk.lorbelio.p2p.feature.scan;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import app.playservices.ApiAvailabilityProvider;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ScanActivityInjector {

    public static void injectFeatures(ScanActivity instance, FeatureFlags featureFlags) {
        instance.features = featureFlags;
    }

    /**
     * The parameter is named presenter but is stored as the activity's availability provider.
     */
    public static void injectGoogleApiAvailabilityProvider(ScanActivity instance, ApiAvailabilityProvider presenter) {
        instance.googleApiAvailabilityProvider = presenter;
    }

    /**
     * The parameter is named navigator but is stored as the activity's tracker.
     */
    public static void injectTracker(ScanActivity instance, TrackingManager navigator) {
        instance.tracker = navigator;
    }

    public static void injectNotifier(ScanActivity instance, NotifyFactory userNotifier) {
        instance.userNotifier = userNotifier;
    }

}
