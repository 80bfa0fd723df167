/*
 * Injects an IdentityProviderIdentificationActivity by writing straight into its fields, so those
 * fields cannot be private and stay unset until these methods run. The RequestHeaderBuilder goes
 * into requestProvider and the BuildEnvironmentChecker into versionHelper, and each call
 * overwrites any earlier value.
 */
package dk.lorbelio.p2p.feature.identification.provider;

import app.buildinfo.BuildEnvironmentChecker;
import app.mvi.TrackingManager;

/**
 * Injects the dependencies of {@link IdentityProviderIdentificationActivity}.
 */
public final class IdentityProviderBinder {

	public static void bindPresenter(IdentityProviderIdentificationActivity activity, RequestHeaderBuilder presenter) {
		activity.requestProvider = presenter;
	}

	public static void bindNavigator(IdentityProviderIdentificationActivity activity, BuildEnvironmentChecker navigator) {
		activity.versionHelper = navigator;
	}

	public static void bindTracker(IdentityProviderIdentificationActivity activity, TrackingManager tracker) {
		activity.trackingManager = tracker;
	}

}
