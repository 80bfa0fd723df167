/*
 * Builds FeatureFlags by drawing a FeatureModule, an Android Context, a RegionConfig and a
 * BuildEnvironmentChecker from four providers. It passes the last three to the module's
 * createFeatureFlags and returns that result through ResultUnwrapper.unwrap. It needs no
 * FeatureFlags itself, and FeatureFlags is the input that several other providers in this package
 * ask for.
 */
package app.features;

import android.content.Context;

import app.buildinfo.BuildEnvironmentChecker;
import dk.lorbelio.p2p.helper.RegionConfig;

import app.di.Provider;
import checks.ResultUnwrapper;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConfigurationProvider implements Provider<FeatureFlags> {
  private final Provider<FeatureModule> moduleProvider;

  private final Provider<Context> contextProvider;

  private final Provider<RegionConfig> regionConfigProvider;

  private final Provider<BuildEnvironmentChecker> buildEnvironmentCheckerProvider;

  public ConfigurationProvider(Provider<FeatureModule> moduleProvider,
      Provider<Context> contextProvider, Provider<RegionConfig> regionConfigProvider,
      Provider<BuildEnvironmentChecker> buildEnvironmentCheckerProvider) {
    this.moduleProvider = moduleProvider;
    this.contextProvider = contextProvider;
    this.regionConfigProvider = regionConfigProvider;
    this.buildEnvironmentCheckerProvider = buildEnvironmentCheckerProvider;
  }

  // The providers are queried left to right in argument order on each call, and no instance is
  // cached.
  @Override
  public FeatureFlags get() {
    return create(moduleProvider.get(), contextProvider.get(), regionConfigProvider.get(), buildEnvironmentCheckerProvider.get());
  }

  public static FeatureFlags create(FeatureModule module, Context context,
      RegionConfig regionConfig, BuildEnvironmentChecker buildEnvironmentChecker) {
    return ResultUnwrapper.unwrap(module.createFeatureFlags(context, regionConfig, buildEnvironmentChecker));
  }
}
