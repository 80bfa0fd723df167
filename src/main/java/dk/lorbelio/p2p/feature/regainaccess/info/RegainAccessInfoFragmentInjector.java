/*
 * Static setters that fill four fields of RegainAccessInfoFragment, one field per method. No null
 * check is made, and the setters have no required order.
 */
package dk.lorbelio.p2p.feature.regainaccess.info;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class RegainAccessInfoFragmentInjector {
	/**
	 * The RegionConfig goes into the fragment's helper field.
	 */
	public static void injectHelper(RegainAccessInfoFragment instance, RegionConfig helper) {
		instance.helper = helper;
	}

	/**
	 * The FeatureFlags argument is stored as features.
	 */
	public static void injectFeatures(RegainAccessInfoFragment instance, FeatureFlags viewModelFactory) {
		instance.features = viewModelFactory;
	}

	/**
	 * The TrackingManager is stored in tracker.
	 */
	public static void injectTracker(RegainAccessInfoFragment instance, TrackingManager navigator) {
		instance.tracker = navigator;
	}

	public static void injectNotifier(RegainAccessInfoFragment instance, NotifyFactory notifier) {
		instance.userNotifier = notifier;
	}
}
