/*
 * Stores an AppPreferences, TrackingManager, NotifyFactory and BuildEnvironmentChecker into a
 * GiftGreetingFragment's persistentState, tracker, userNotifier and versionHelper fields, one
 * plain assignment each, with the same shape as the configuration screen's setters.
 */
package dk.lorbelio.p2p.feature.gifts.greeting;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.utils.AppPreferences;

import app.buildinfo.BuildEnvironmentChecker;

import app.mvi.TrackingManager;

public final class GiftGreetingFieldSetter {
	public static void setPersistentState(GiftGreetingFragment t, AppPreferences validator) {
		t.persistentState = validator;
	}

	public static void setTracker(GiftGreetingFragment t, TrackingManager errorHandler) {
		t.tracker = errorHandler;
	}

	public static void setNotifier(GiftGreetingFragment t,
			NotifyFactory notifier) {
		t.userNotifier = notifier;
	}

	public static void setVersionHelper(GiftGreetingFragment t, BuildEnvironmentChecker navigator) {
		t.versionHelper = navigator;
	}
}
