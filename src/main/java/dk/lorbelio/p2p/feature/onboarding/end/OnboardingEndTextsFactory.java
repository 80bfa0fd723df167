/*
 * Supplies the OnboardingEndDefaultTexts for an OnboardingEndFragment from
 * OnboardingEndFragmentArgsKt, returning the value after ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.onboarding.end;


import provision.ProvisionChecks;

public final class OnboardingEndTextsFactory {
  public static OnboardingEndDefaultTexts provideTexts(OnboardingEndFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(OnboardingEndFragmentArgsKt.getOnboardingEndDefaultTexts(fragment));
  }
}
