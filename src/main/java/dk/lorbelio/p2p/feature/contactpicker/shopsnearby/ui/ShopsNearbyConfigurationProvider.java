/*
 * Supplies the ContactPickerConfiguration for a ShopsNearbyFragment, read through
 * ShopsNearbyFragmentHelper.getConfiguration and passed through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui;

import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration;
import checks.ResultUnwrapper;

public final class ShopsNearbyConfigurationProvider {
  public static ContactPickerConfiguration provideConfiguration(ShopsNearbyFragment fragment) {
    return ResultUnwrapper.checkNotNull(ShopsNearbyFragmentHelper.getConfiguration(fragment));
  }
}
