package dk.lorbelio.p2p.feature.onboarding.otp;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.helper.RegionConfig;

public final class OnboardingOtpFragmentInjector {
  /**
   * Sets only countryHelper; the field must stay writable from this package.
   */
  public static void injectHelper(OnboardingOtpFragment fragment, RegionConfig regionConfig) {
    fragment.countryHelper = regionConfig;
  }

  /**
   * Sets only the features field.
   */
  public static void injectFeatures(OnboardingOtpFragment fragment, FeatureFlags featureFlags) {
    fragment.features = featureFlags;
  }
}
