/*
 * Returns the RegisterHomeAddressViewModelName value after ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.home;

import checks.ResultUnwrapper;
public final class RegisterHomeAddressViewModelKey {
  public static String getViewModelKey() {
    return ResultUnwrapper.checkNotNull(RegisterHomeAddressViewModelName.getViewModelName());
  }
}
