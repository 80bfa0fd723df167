/*
 * Static setters that store injected collaborators into fields of a GiftsConfirmFragment; each one
 * assigns its second argument to a single field and does nothing else.
 */
package dk.lorbelio.p2p.feature.gifts.confirm;

import dk.lorbelio.p2p.feature.gifts.receipt.purchase.PurchaseReceiptView;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

public final class GiftsConfirmFieldSetter {
	public static void setRegionConfig(GiftsConfirmFragment t, RegionConfig helper) {
		t.regionConfig = helper;
	}

	/**
	 * The FeatureFlags value arrives in a parameter named tracker and goes into features, not into
	 * the tracker field.
	 */
	public static void setFeatures(GiftsConfirmFragment t,
			FeatureFlags tracker) {
		t.features = tracker;
	}

	public static void setReceiptControl(GiftsConfirmFragment t, PurchaseReceiptView purchaseListener) {
		t.receiptControl = purchaseListener;
	}

	/**
	 * The TrackingManager arrives as errorHandler and is stored in tracker.
	 */
	public static void setTracker(GiftsConfirmFragment t, TrackingManager errorHandler) {
		t.tracker = errorHandler;
	}

	public static void setNotifier(GiftsConfirmFragment t,
			NotifyFactory notifier) {
		t.userNotifier = notifier;
	}
}
