/*
 * Builds an AmountLimitChecker from the region config via createCountryViewModel;
 * checkNotNullFromProvides throws if that call returns null.
 */
package dk.lorbelio.p2p.ui.request;

import dagger.internal.Preconditions;
import dk.lorbelio.p2p.helper.AmountLimitChecker;
import dk.lorbelio.p2p.helper.RegionConfig;

public final class RequestHelperFactory {
  public static AmountLimitChecker provideHelper(RegionConfig regionConfig) {
    return Preconditions.checkNotNullFromProvides(RequestConfirmHelpers.createCountryViewModel(regionConfig));
  }
}
