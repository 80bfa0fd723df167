/*
 * Writes the given TrackingManager into RegainAccessActivity's tracker field.
 */
package dk.lorbelio.p2p.feature.regainaccess;

import app.mvi.TrackingManager;

public final class RegainAccessActivityInjector {
	public static void injectTracker(RegainAccessActivity instance, TrackingManager navigator) {
		instance.tracker = navigator;
	}
}
