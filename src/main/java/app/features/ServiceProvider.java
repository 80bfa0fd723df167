/*
 * Yields ReceiptConnectFlags by fetching a FeatureModule and FeatureFlags from its providers,
 * calling the module's getBackendToggle with those flags, and passing the result through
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
public final class ServiceProvider implements Provider<ReceiptConnectFlags> {
  private final Provider<FeatureModule> moduleProvider;

  private final Provider<FeatureFlags> managerProvider;

  public ServiceProvider(Provider<FeatureModule> moduleProvider,
      Provider<FeatureFlags> managerProvider) {
    this.moduleProvider = moduleProvider;
    this.managerProvider = managerProvider;
  }

  // Each call asks both providers again, so whether instances are shared depends on them.
  @Override
  public ReceiptConnectFlags get() {
    return create(moduleProvider.get(), managerProvider.get());
  }

  public static ReceiptConnectFlags create(FeatureModule module, FeatureFlags manager) {
    return ResultUnwrapper.unwrap(module.getBackendToggle(manager));
  }
}
