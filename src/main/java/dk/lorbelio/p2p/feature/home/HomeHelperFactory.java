/*
 * Asks HomeModule.provideHomeHelper for an AmountLimitChecker built from the given RegionConfig,
 * then returns it through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.home;

import dk.lorbelio.p2p.helper.AmountLimitChecker;
import dk.lorbelio.p2p.helper.RegionConfig;

import checks.ResultUnwrapper;

public final class HomeHelperFactory {
  public static AmountLimitChecker provideHelper(HomeModule instance, RegionConfig arg1) {
    return ResultUnwrapper.checkNotNull(instance.provideHomeHelper(arg1));
  }
}
