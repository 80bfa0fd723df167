/*
 * Static setters that store a TrackingManager in a Slider's tracker field and a
 * BuildEnvironmentChecker in its versionHelper field.
 */
package dk.lorbelio.p2p.feature.component.slider;

import app.buildinfo.BuildEnvironmentChecker;

import app.mvi.TrackingManager;

public final class SliderInjector {
	public static void injectTracker(Slider slider, TrackingManager trackingManager) {
		slider.tracker = trackingManager;
	}

	public static void injectHelper(Slider slider, BuildEnvironmentChecker buildEnvironmentChecker) {
		slider.versionHelper = buildEnvironmentChecker;
	}
}
