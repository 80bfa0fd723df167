package dk.lorbelio.p2p.feature.home;

import app.di.Provider;

import dk.lorbelio.p2p.helper.AmountLimitChecker;
import dk.lorbelio.p2p.helper.RegionConfig;

import checks.ResultUnwrapper;

public final class HomeHelperFactory implements Provider {
  /**
   * Builds the AmountLimitChecker from the RegionConfig through the module's provideHomeHelper.
   */
  public static AmountLimitChecker provideHelper(HomeModule instance, RegionConfig arg1) {
    return ResultUnwrapper.checkNotNull(instance.provideHomeHelper(arg1));
  }
}
