/*
 * Static setters for BaseRegainAccessPinFragment subclasses, each writing one field. Each method
 * declares its own T and U, so any view binding works, as does any view model extending
 * RegainAccessPinViewModel.
 */
package dk.lorbelio.p2p.feature.regainaccess.pin;

import androidx.databinding.ViewDataBinding;

import app.mvi.TrackingManager;

import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class RegainAccessPinFragmentInjector<T extends ViewDataBinding, U extends dk.lorbelio.p2p.feature.regainaccess.pin.RegainAccessPinViewModel> {
	/**
	 * Despite the method's name, the TrackingManager is written into the tracker field.
	 */
	public static <T extends ViewDataBinding, U extends RegainAccessPinViewModel> void injectNavigator(
			BaseRegainAccessPinFragment<T, U> instance, TrackingManager navigator
	) {
		instance.tracker = navigator;
	}

	/**
	 * The NotifyFactory is stored in userNotifier without a null check.
	 */
	public static <T extends ViewDataBinding, U extends RegainAccessPinViewModel> void injectNotifier(
			BaseRegainAccessPinFragment<T, U> instance, NotifyFactory notifier
	) {
		instance.userNotifier = notifier;
	}
}
