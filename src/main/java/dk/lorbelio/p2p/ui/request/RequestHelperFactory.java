package dk.lorbelio.p2p.ui.request;

import dk.lorbelio.p2p.helper.AmountLimitChecker;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class RequestHelperFactory implements b8.a_2 {
  /**
   * Supplies the AmountLimitChecker that createCountryViewModel builds from the region config.
   */
  public static AmountLimitChecker provideHelper(RegionConfig regionConfig) {
    return q4.d_2.e(RequestConfirmHelpers.createCountryViewModel(regionConfig));
  }
}
