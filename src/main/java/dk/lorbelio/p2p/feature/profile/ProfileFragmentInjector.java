/*
 * Static setters that write dependencies straight into ProfileFragment's fields, one field per
 * method. No null check is made, so a null argument is stored as given. The calls are independent
 * of one another, and the fields must be visible from this package.
 */
package dk.lorbelio.p2p.feature.profile;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.MainActivityViewModel;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class ProfileFragmentInjector {
	/**
	 * The FeatureFlags argument lands in the fragment's viewModelFactory field.
	 */
	public static void injectViewModelFactory(ProfileFragment instance, FeatureFlags viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}

	/**
	 * A MainActivityViewModel is stored as the fragment's parentViewModel.
	 */
	public static void injectParentViewModel(ProfileFragment instance, MainActivityViewModel router) {
		instance.parentViewModel = router;
	}

	public static void injectTracker(ProfileFragment instance, TrackingManager analytics) {
		instance.tracker = analytics;
	}

	public static void injectNotifier(ProfileFragment instance, NotifyFactory notifier) {
		instance.userNotifier = notifier;
	}
}
