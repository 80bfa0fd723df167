package dk.lorbelio.p2p.feature.onboarding.pin;

import app.features.FeatureFlags;

public final class OnboardingPinFragmentInjector {
  /**
   * Sets only the tracker2 field (the feature flags) on the given fragment.
   */
  public static void injectPinCallback(OnboardingPinFragment fragment, FeatureFlags featureFlags) {
    fragment.tracker2 = featureFlags;
  }
}
