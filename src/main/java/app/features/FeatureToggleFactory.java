/*
 * Yields a FeatureToggleSet by reading getConfig from the OptionalConfig its single provider
 * supplies and passing that value through ResultUnwrapper.unwrap.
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
public final class FeatureToggleFactory implements Provider<FeatureToggleSet> {
  private final Provider<OptionalConfig> configProvider;

  public FeatureToggleFactory(Provider<OptionalConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public FeatureToggleSet get() {
    return create(configProvider.get());
  }

  // Can be used with an OptionalConfig directly, without a provider; get() delegates here.
  public static FeatureToggleSet create(OptionalConfig config) {
    return ResultUnwrapper.unwrap(config.getConfig());
  }
}
