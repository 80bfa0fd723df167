/*
 * Supplies the IdentityNumberType for an OnboardingIdentityFragment.
 * IdentityNumberResolver.resolveIdentityNumberType works out the type, and it is returned after
 * ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.onboarding.identity;


import dk.lorbelio.p2p.domain.user.IdentityNumberType;

import provision.ProvisionChecks;

public final class OnboardingIdentityNumberTypeFactory {
  public static IdentityNumberType provideNumberType(OnboardingIdentityFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(IdentityNumberResolver.resolveIdentityNumberType(fragment));
  }
}
