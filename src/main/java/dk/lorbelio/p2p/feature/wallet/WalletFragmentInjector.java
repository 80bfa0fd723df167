/*
 * Field setters for WalletFragment dependencies. Each one assigns straight to a fragment field, so
 * those fields cannot be private. Several field names differ from their types: FeatureFlags goes
 * into features, NotifyFactory into userNotifier, and FeatureToggleSet into abFeatures.
 */
package dk.lorbelio.p2p.feature.wallet;

import app.features.FeatureFlags;
import app.features.FeatureToggleSet;
import app.mvi.TrackingManager;

import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class WalletFragmentInjector {
    /**
     * The RegionConfig is stored as regionConfig.
     */
    public static void injectRegionConfig(WalletFragment instance, RegionConfig regionConfig) {
        instance.regionConfig = regionConfig;
    }

    public static void injectFeatures(WalletFragment instance, FeatureFlags featureFlags) {
        // The field is named features, not featureFlags.
        instance.features = featureFlags;
    }

    public static void injectTracker(WalletFragment instance, TrackingManager trackingManager) {
        instance.tracker = trackingManager;
    }

    public static void injectNotifier(WalletFragment instance, NotifyFactory notifyFactory) {
        instance.userNotifier = notifyFactory;
    }

    public static void injectAbFeatures(WalletFragment instance, FeatureToggleSet featureToggleSet) {
        // This holds the FeatureToggleSet, kept separate from the FeatureFlags held in features.
        instance.abFeatures = featureToggleSet;
    }

    public static void injectToastManager(WalletFragment instance, ActionableToastManager actionableToastManager) {
        instance.actionableToastManager = actionableToastManager;
    }
}
