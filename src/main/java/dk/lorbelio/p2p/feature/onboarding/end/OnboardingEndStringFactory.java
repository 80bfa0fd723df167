/*
 * Supplies a String for an OnboardingEndFragment: the page id from
 * OnboardingEndFragmentArgsKt.getPageId, checked by ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.onboarding.end;


import provision.ProvisionChecks;

public final class OnboardingEndStringFactory {
  public static String provideString(OnboardingEndFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(OnboardingEndFragmentArgsKt.getPageId(fragment));
  }
}
