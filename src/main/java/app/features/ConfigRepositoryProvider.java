/*
 * Yields a RemoteConfig by taking a FeatureModule and FeatureFlags from its two providers, handing
 * the flags to the module's getIntrepidFeatures, and passing that result through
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
public final class ConfigRepositoryProvider implements Provider<RemoteConfig> {
  private final Provider<FeatureModule> moduleProvider;

  private final Provider<FeatureFlags> managerProvider;

  public ConfigRepositoryProvider(Provider<FeatureModule> moduleProvider,
      Provider<FeatureFlags> managerProvider) {
    this.moduleProvider = moduleProvider;
    this.managerProvider = managerProvider;
  }

  // Asks both providers again on every call and caches nothing, so any sharing depends on the
  // providers given.
  @Override
  public RemoteConfig get() {
    return create(moduleProvider.get(), managerProvider.get());
  }

  public static RemoteConfig create(FeatureModule module, FeatureFlags manager) {
    return ResultUnwrapper.unwrap(module.getIntrepidFeatures(manager));
  }
}
