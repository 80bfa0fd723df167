/*
 * Supplies an OnboardingApi by asking the held OnboardingModule for one and passing it through
 * ResultUnwrapper.unwrap. The module creates a new implementation on each call, and both get() and
 * create ask it again every time.
 */
package app.onboarding;

import app.di.Provider;
import checks.ResultUnwrapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OnboardingApiFactory implements Provider<OnboardingApi> {
  private final OnboardingModule module;

  public OnboardingApiFactory(OnboardingModule module) {
    this.module = module;
  }

  @Override
  public OnboardingApi get() {
    return create(module);
  }

  public static OnboardingApi create(OnboardingModule instance) {
    return ResultUnwrapper.unwrap(instance.getOnboardingApi());
  }
}
