/*
 * Stores FeatureFlags, TrackingManager and NotifyFactory into a MarketplacePageFragment's
 * features, tracker and userNotifier fields; each setter is a single assignment with no checks.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

public final class MarketplacePageFieldSetter {
	/**
	 * The FeatureFlags parameter named tracker is stored in the features field.
	 */
	public static void setFeatures(MarketplacePageFragment t,
			FeatureFlags tracker) {
		t.features = tracker;
	}

	/**
	 * The TrackingManager parameter is named errorHandler but is stored in tracker.
	 */
	public static void setTracker(MarketplacePageFragment t, TrackingManager errorHandler) {
		t.tracker = errorHandler;
	}

	public static void setNotifier(MarketplacePageFragment t,
			NotifyFactory notifier) {
		t.userNotifier = notifier;
	}
}
