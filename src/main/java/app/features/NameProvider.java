/*
 * Yields BackendQaOverrides by fetching a FeatureModule and FeatureFlags from its providers,
 * calling the module's getQaOverrides with those flags, and passing the result through
 * ResultUnwrapper.unwrap.
 */
package app.features;

import app.di.Provider;
import checks.ResultUnwrapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NameProvider implements Provider<BackendQaOverrides> {
  private final Provider<FeatureModule> moduleProvider;

  private final Provider<FeatureFlags> managerProvider;

  public NameProvider(Provider<FeatureModule> moduleProvider,
      Provider<FeatureFlags> managerProvider) {
    this.moduleProvider = moduleProvider;
    this.managerProvider = managerProvider;
  }

  // Each call pulls fresh values from both providers, and nothing is cached here.
  @Override
  public BackendQaOverrides get() {
    return create(moduleProvider.get(), managerProvider.get());
  }

  public static BackendQaOverrides create(FeatureModule module, FeatureFlags manager) {
    return ResultUnwrapper.unwrap(module.getQaOverrides(manager));
  }
}
