/*
 * Supplies the OnboardingAliasDataModel for an OnboardingAliasFragment. It is read via
 * OnboardingAliasArgs.fromFragment and passed through ProvisionChecks.checkNotNullFromProvides
 * before return.
 */
package dk.lorbelio.p2p.feature.onboarding.alias;


import provision.ProvisionChecks;

public final class OnboardingAliasDataModelFactory {
  public static OnboardingAliasDataModel provideDataModel(OnboardingAliasFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(OnboardingAliasArgs.fromFragment(fragment));
  }
}
