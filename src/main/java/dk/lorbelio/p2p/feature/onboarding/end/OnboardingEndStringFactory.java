package dk.lorbelio.p2p.feature.onboarding.end;

import app.di.Provider;

import provision.ProvisionChecks;

public final class OnboardingEndStringFactory implements Provider {
  /**
   * Returns the page id from the fragment arguments, despite the method name.
   */
  public static String provideString(OnboardingEndFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(OnboardingEndFragmentArgsKt.getPageId(fragment));
  }
}
