/*
 * Static setter that stores a TrackingManager in a BasePromptActivity's tracker field.
 */
package dk.lorbelio.p2p.feature.component.prompt;

import app.mvi.TrackingManager;

public final class PromptInjector {
	public static void injectTracker(BasePromptActivity basePromptActivity, TrackingManager trackingManager) {
		basePromptActivity.tracker = trackingManager;
	}
}
