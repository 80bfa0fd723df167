/*
 * Produces a ToggleService from a FeatureModule, the ToggleSettings type that
 * ToggleManagerProvider yields, and Android Resources. It calls the module's createToggleService
 * with the settings and resources and unwraps the result through ResultUnwrapper.unwrap. This is
 * the last step of the chain that runs from FeatureFlags, through ReceiptConnectFlags and
 * RemoteConfig, then ToggleSettings, to ToggleService.
 */
package app.features;

import android.content.res.Resources;

import app.di.Provider;
import checks.ResultUnwrapper;
import dk.lorbelio.p2p.service.toggle.ToggleService;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ToggleProvider implements Provider<ToggleService> {
  private final Provider<FeatureModule> moduleProvider;

  private final Provider<ToggleSettings> managerProvider;

  private final Provider<Resources> resourcesProvider;

  public ToggleProvider(Provider<FeatureModule> moduleProvider,
      Provider<ToggleSettings> managerProvider, Provider<Resources> resourcesProvider) {
    this.moduleProvider = moduleProvider;
    this.managerProvider = managerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ToggleService get() {
    return create(moduleProvider.get(), managerProvider.get(), resourcesProvider.get());
  }

  public static ToggleService create(FeatureModule module, ToggleSettings manager,
      Resources resources) {
    return ResultUnwrapper.unwrap(module.createToggleService(manager, resources));
  }
}
