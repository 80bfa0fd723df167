package dk.lorbelio.p2p.feature.onboarding;

import app.features.FeatureFlags;
import app.mvi.TrackingManager;

/**
 * Writes directly into OnboardingActivity fields, which must stay visible within this package.
 */
public final class OnboardingActivityFieldInjector {

    public static void setPaymentCallback(OnboardingActivity activity, FeatureFlags instance) {
        activity.factory3 = instance;
    }

    public static void setNavigator(OnboardingActivity activity, TrackingManager instance) {
        activity.tracker = instance;
    }
}
