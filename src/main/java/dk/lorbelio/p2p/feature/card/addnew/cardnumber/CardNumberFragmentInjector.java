/*
 * Field-injection helpers for the card-number fragment. Each static method writes one supplied
 * dependency straight into the matching field of the given fragment: feature flags, tracking
 * manager, notify factory or build environment checker. The methods share no state, so they can be
 * called in any order.
 */
package dk.lorbelio.p2p.feature.card.addnew.cardnumber;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import app.buildinfo.BuildEnvironmentChecker;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class CardNumberFragmentInjector {

    /**
     * Assigns the features field.
     */
    public static void injectFeatures(
            CardNumberFragment target,
            FeatureFlags features) {
        target.features = features;
    }

    /**
     * Assigns the tracker field.
     */
    public static void injectTracker(
            CardNumberFragment target,
            TrackingManager navigationManager) {
        // The parameter is named navigationManager, but it holds the TrackingManager that becomes
        // the tracker.
        target.tracker = navigationManager;
    }

    /**
     * Stores the notify factory in the fragment's notificationHelper field.
     */
    public static void injectNotificationHelper(
            CardNumberFragment target,
            NotifyFactory notifyFactory) {
        target.notificationHelper = notifyFactory;
    }

    /**
     * Assigns the versionHelper field.
     */
    public static void injectVersionHelper(
            CardNumberFragment target,
            BuildEnvironmentChecker versionHelper) {
        target.versionHelper = versionHelper;
    }
}
