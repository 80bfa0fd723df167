/*
 * Returns the name from RegisterDeliveryHomeAddressMainframeViewModelName after passing it through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe;

import checks.ResultUnwrapper;
public final class RegisterDeliveryHomeAddressMainframeViewModelKey {
  public static String getViewModelKey() {
    return ResultUnwrapper.checkNotNull(RegisterDeliveryHomeAddressMainframeViewModelName.getViewModelName());
  }
}
