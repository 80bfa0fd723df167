/*
 * Writes the given FeatureFlags into an OnboardingPinFragment's featureFlags field, replacing any
 * earlier value.
 */
package dk.lorbelio.p2p.feature.onboarding.pin;

import app.features.FeatureFlags;

public final class OnboardingPinFragmentInjector {
  public static void injectFeatureFlags(OnboardingPinFragment fragment, FeatureFlags featureFlags) {
    fragment.featureFlags = featureFlags;
  }
}
