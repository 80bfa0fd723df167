/*
 * Static setters, each writing one collaborator straight into a PurchaseOverviewFragment field, so
 * those fields must be visible to this package rather than private.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class PurchaseOverviewFragmentInjector {
    /**
     * The RegionConfig is stored in the field named countryHelper; no null check is made, so a
     * null argument leaves that field null.
     */
    public static void injectHelper(PurchaseOverviewFragment purchaseOverviewFragment, RegionConfig helper) {
        purchaseOverviewFragment.countryHelper = helper;
    }

    public static void injectFeatures(PurchaseOverviewFragment purchaseOverviewFragment, FeatureFlags features) {
        purchaseOverviewFragment.features = features;
    }

    public static void injectTracker(PurchaseOverviewFragment purchaseOverviewFragment, TrackingManager trackingManager) {
        purchaseOverviewFragment.tracker = trackingManager;
    }

    public static void injectNotifier(PurchaseOverviewFragment purchaseOverviewFragment, NotifyFactory notifyFactory) {
        purchaseOverviewFragment.userNotifier = notifyFactory;
    }
}
