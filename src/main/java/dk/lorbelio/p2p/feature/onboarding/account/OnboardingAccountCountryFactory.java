package dk.lorbelio.p2p.feature.onboarding.account;

import app.di.Provider;

import dk.lorbelio.p2p.Country;

import provision.ProvisionChecks;

public final class OnboardingAccountCountryFactory implements Provider {
  /**
   * The country is read from the fragment given, not from shared state.
   */
  public static Country provideCountry(OnboardingAccountFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(OnboardingAccountHelper.getCountry(fragment));
  }
}
