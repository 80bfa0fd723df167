/*
 * Assigns four injected collaborators to GiftGreetingConfigurationFragment fields (preferences,
 * tracker, notifier and build environment checker), one field per setter.
 */
package dk.lorbelio.p2p.feature.gifts.greeting;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.utils.AppPreferences;

import app.buildinfo.BuildEnvironmentChecker;

import app.mvi.TrackingManager;

public final class GiftGreetingConfigurationFieldSetter {
	/**
	 * The AppPreferences argument is named validator but is stored as persistentState.
	 */
	public static void setPersistentState(GiftGreetingConfigurationFragment t,
			AppPreferences validator) {
		t.persistentState = validator;
	}

	public static void setTracker(GiftGreetingConfigurationFragment t, TrackingManager errorHandler) {
		t.tracker = errorHandler;
	}

	public static void setNotifier(GiftGreetingConfigurationFragment t,
			NotifyFactory notifier) {
		t.userNotifier = notifier;
	}

	/**
	 * The BuildEnvironmentChecker parameter named navigator ends up in versionHelper.
	 */
	public static void setVersionHelper(GiftGreetingConfigurationFragment t,
			BuildEnvironmentChecker navigator) {
		t.versionHelper = navigator;
	}
}
