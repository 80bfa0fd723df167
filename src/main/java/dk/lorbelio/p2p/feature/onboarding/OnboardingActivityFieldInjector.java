/*
 * Static setters that assign feature flags and the tracker into OnboardingActivity's non-private
 * fields, one field per call and with no null check.
 */
package dk.lorbelio.p2p.feature.onboarding;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

public final class OnboardingActivityFieldInjector {

    public static void setFeatureFlags(OnboardingActivity activity, FeatureFlags instance) {
        activity.featureFlags = instance;
    }

    public static void setTracker(OnboardingActivity activity, TrackingManager instance) {
        activity.tracker = instance;
    }
}
