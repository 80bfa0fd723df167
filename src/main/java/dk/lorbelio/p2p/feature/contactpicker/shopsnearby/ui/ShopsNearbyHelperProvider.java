/*
 * Supplies the PermissionHelper from ShopsNearbyFragmentHelper.getHelper(), taking no arguments,
 * through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.ui;

import dk.lorbelio.p2p.helper.PermissionHelper;
import checks.ResultUnwrapper;

public final class ShopsNearbyHelperProvider {
  public static PermissionHelper provideHelper() {
    return ResultUnwrapper.checkNotNull(ShopsNearbyFragmentHelper.getHelper());
  }
}
