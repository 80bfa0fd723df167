/*
 * Static setters that fill three fields of QrReaderActivity, one field per method. Nothing is
 * checked or copied, and the setters need no particular call order.
 */
package dk.lorbelio.p2p.feature.qr;

import app.features.FeatureFlags;

import app.mvi.TrackingManager;

import app.playservices.ApiAvailabilityProvider;

public final class QrReaderInjector {
	public static void injectFeatures(QrReaderActivity instance, FeatureFlags viewModelFactory) {
		instance.features = viewModelFactory;
	}

	/**
	 * The availability provider is stored in googleApiAvailabilityProvider.
	 */
	public static void injectGoogleApiAvailabilityProvider(QrReaderActivity instance, ApiAvailabilityProvider presenter) {
		instance.googleApiAvailabilityProvider = presenter;
	}

	/**
	 * The TrackingManager is stored as analyticsProvider.
	 */
	public static void injectAnalyticsProvider(QrReaderActivity instance, TrackingManager navigator) {
		instance.analyticsProvider = navigator;
	}
}
