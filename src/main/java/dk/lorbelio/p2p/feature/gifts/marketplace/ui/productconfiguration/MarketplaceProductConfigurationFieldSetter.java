package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

public final class MarketplaceProductConfigurationFieldSetter {
	/**
	 * As on the marketplace page, the tracker parameter is stored in the helper field with type
	 * FeatureFlags.
	 */
	public static void setHelper(MarketplaceProductConfigurationFragment t,
			FeatureFlags tracker) {
		t.viewModelFactory = tracker;
	}

	public static void setTracker(MarketplaceProductConfigurationFragment t, TrackingManager errorHandler) {
		t.tracker = errorHandler;
	}

	public static void setNotifier(MarketplaceProductConfigurationFragment t,
			NotifyFactory notifier) {
		t.userNotifier = notifier;
	}
}
