/*
 * Supplies the OnboardingOtpDataModel carried by an OnboardingOtpFragment. It is read with
 * OnboardingOtpNavArgs.getDataModel and returned after ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.onboarding.otp;


import provision.ProvisionChecks;

public final class OnboardingOtpDataModelFactory {
  public static OnboardingOtpDataModel provideDataModel(OnboardingOtpFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(OnboardingOtpNavArgs.getDataModel(fragment));
  }
}
