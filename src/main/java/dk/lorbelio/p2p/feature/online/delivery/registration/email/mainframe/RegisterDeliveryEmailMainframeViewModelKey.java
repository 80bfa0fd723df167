/*
 * Returns the name from RegisterDeliveryEmailMainframeViewModelName after passing it through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe;

import checks.ResultUnwrapper;
public final class RegisterDeliveryEmailMainframeViewModelKey {
  public static String getViewModelKey() {
    return ResultUnwrapper.checkNotNull(RegisterDeliveryEmailMainframeViewModelName.getViewModelName());
  }
}
