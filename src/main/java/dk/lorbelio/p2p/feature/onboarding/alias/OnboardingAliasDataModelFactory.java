package dk.lorbelio.p2p.feature.onboarding.alias;

import app.di.Provider;

import provision.ProvisionChecks;

public final class OnboardingAliasDataModelFactory implements Provider {
  /**
   * The data model is read from this fragment's own arguments.
   */
  public static OnboardingAliasDataModel provideDataModel(OnboardingAliasFragment fragment) {
    return ProvisionChecks.checkNotNullFromProvides(OnboardingAliasArgsKt.fromFragment(fragment));
  }
}
