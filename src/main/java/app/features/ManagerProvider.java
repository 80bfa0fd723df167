/*
 * Yields a LocalToggleStore by fetching a FeatureModule and FeatureFlags from its providers,
 * calling the module's getToggleStore with those flags, and passing the result through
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
public final class ManagerProvider implements Provider<LocalToggleStore> {
  private final Provider<FeatureModule> moduleProvider;

  private final Provider<FeatureFlags> managerProvider;

  public ManagerProvider(Provider<FeatureModule> moduleProvider,
      Provider<FeatureFlags> managerProvider) {
    this.moduleProvider = moduleProvider;
    this.managerProvider = managerProvider;
  }

  // Queries both providers on each call and keeps nothing between calls.
  @Override
  public LocalToggleStore get() {
    return create(moduleProvider.get(), managerProvider.get());
  }

  public static LocalToggleStore create(FeatureModule module, FeatureFlags manager) {
    return ResultUnwrapper.unwrap(module.getToggleStore(manager));
  }
}
