/*
 * Yields ToggleSettings from a FeatureModule, a ReceiptConnectFlags and a RemoteConfig, which are
 * the types that ServiceProvider and ConfigRepositoryProvider produce. The module's
 * createFeatureManager combines the last two, and the result passes through
 * ResultUnwrapper.unwrap. Both of those inputs are built from FeatureFlags, so this step sits one
 * level further along that chain.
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
public final class ToggleManagerProvider implements Provider<ToggleSettings> {
  private final Provider<FeatureModule> moduleProvider;

  private final Provider<ReceiptConnectFlags> serviceProvider;

  private final Provider<RemoteConfig> intrepidFeaturesProvider;

  public ToggleManagerProvider(Provider<FeatureModule> moduleProvider,
      Provider<ReceiptConnectFlags> serviceProvider,
      Provider<RemoteConfig> intrepidFeaturesProvider) {
    this.moduleProvider = moduleProvider;
    this.serviceProvider = serviceProvider;
    this.intrepidFeaturesProvider = intrepidFeaturesProvider;
  }

  @Override
  public ToggleSettings get() {
    // Arguments are obtained left to right on every call, with no caching.
    return create(moduleProvider.get(), serviceProvider.get(), intrepidFeaturesProvider.get());
  }

  public static ToggleSettings create(FeatureModule module, ReceiptConnectFlags service,
      RemoteConfig intrepidFeatures) {
    return ResultUnwrapper.unwrap(module.createFeatureManager(service, intrepidFeatures));
  }
}
