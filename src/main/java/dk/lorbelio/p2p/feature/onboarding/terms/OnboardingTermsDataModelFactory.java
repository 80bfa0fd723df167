/*
 * Supplies the OnboardingTermsDataModel for an OnboardingTermsFragment from
 * OnboardingTermsArgs.fromFragment. The value is passed through
 * ProvisionChecks.checkNotNullFromProvides before return.
 */
package dk.lorbelio.p2p.feature.onboarding.terms;


import provision.ProvisionChecks;

public final class OnboardingTermsDataModelFactory {
  public static OnboardingTermsDataModel provideDataModel(OnboardingTermsFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(OnboardingTermsArgs.fromFragment(fragment));
  }
}
