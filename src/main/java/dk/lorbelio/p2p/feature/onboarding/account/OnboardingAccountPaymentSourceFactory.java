/*
 * Builds the AccountConfiguration for the onboarding account screen. The given Country and
 * fragment go to OnboardingAccountHelper.createPaymentSource, and its result is returned after
 * ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.onboarding.account;

import com.galbeto.design.component.paymentsource.AccountConfiguration;


import dk.lorbelio.p2p.Country;

import provision.ProvisionChecks;

public final class OnboardingAccountPaymentSourceFactory {
  public static AccountConfiguration providePaymentSource(Country country,
      OnboardingAccountFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(OnboardingAccountHelper.createPaymentSource(country, fragment));
  }
}
