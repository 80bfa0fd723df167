package dk.lorbelio.p2p.feature.onboarding.otp;

import app.di.Provider;

import provision.ProvisionChecks;

public final class OnboardingOtpDataModelFactory implements Provider {
  /**
   * The data model is rebuilt from this fragment's navigation arguments.
   */
  public static OnboardingOtpDataModel provideDataModel(OnboardingOtpFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(OnboardingOtpNavArgsKt.fromFragment(fragment));
  }
}
