/*
 * Supplies the Country for an OnboardingAccountFragment by reading it through
 * OnboardingAccountHelper.getCountry and passing it through
 * ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.onboarding.account;


import dk.lorbelio.p2p.Country;

import provision.ProvisionChecks;

public final class OnboardingAccountCountryFactory {
  public static Country provideCountry(OnboardingAccountFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(OnboardingAccountHelper.getCountry(fragment));
  }
}
