/*
 * Supplies a String for an OnboardingSuccessFragment, taken from PinExtractor.extractPin and
 * returned after ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.onboarding.success;


import provision.ProvisionChecks;

public final class OnboardingSuccessTextFactory {
  public static String provideText(OnboardingSuccessFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(PinExtractor.extractPin(fragment));
  }
}
