package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

public final class MarketplaceProductConfigurationFieldSetter {
	/**
	 * As on the marketplace page, the tracker parameter is stored in the features field with type
	 * FeatureFlags.
	 */
	public static void setFeatures(MarketplaceProductConfigurationFragment t,
			FeatureFlags tracker) {
		t.features = tracker;
	}

	public static void setTracker(MarketplaceProductConfigurationFragment t, TrackingManager errorHandler) {
		t.tracker = errorHandler;
	}

	public static void setNotifier(MarketplaceProductConfigurationFragment t,
			NotifyFactory notifier) {
		t.userNotifier = notifier;
	}
}
