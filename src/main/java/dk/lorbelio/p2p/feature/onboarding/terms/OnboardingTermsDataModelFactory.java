package dk.lorbelio.p2p.feature.onboarding.terms;

import app.di.Provider;

import provision.ProvisionChecks;

public final class OnboardingTermsDataModelFactory implements Provider {
  public static OnboardingTermsDataModel provideDataModel(OnboardingTermsFragment fragment) {
    // The data model is built from the terms fragment's arguments.
    return ProvisionChecks.checkNotNullFromProvides(OnboardingTermsArgs.fromFragment(fragment));
  }
}
