/*
 * Returns the name from RegisterDeliveryEmailViewModelName after passing it through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email;

import checks.ResultUnwrapper;
public final class RegisterDeliveryEmailViewModelKey {
  public static String getViewModelKey() {
    return ResultUnwrapper.checkNotNull(RegisterDeliveryEmailViewModelName.getViewModelName());
  }
}
