/*
 * Stores a TrackingManager and a NotifyFactory into a DeliveryOptionsFragment's tracker and
 * userNotifier fields, with one plain assignment per setter.
 */
package dk.lorbelio.p2p.feature.gifts.deliveryoptions;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

import app.mvi.TrackingManager;

public final class DeliveryOptionsFieldSetter {
	public static void setTracker(DeliveryOptionsFragment t, TrackingManager errorHandler) {
		t.tracker = errorHandler;
	}

	public static void setNotifier(DeliveryOptionsFragment t,
			NotifyFactory notifier) {
		t.userNotifier = notifier;
	}
}
