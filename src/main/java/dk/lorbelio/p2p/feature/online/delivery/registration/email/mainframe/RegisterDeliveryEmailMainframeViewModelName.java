/*
 * Returns a fixed string, the fully qualified name of RegisterDeliveryEmailMainframeViewModel in
 * this package.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe;

public final class RegisterDeliveryEmailMainframeViewModelName {
  public static String getViewModelName() {
    return "dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe.RegisterDeliveryEmailMainframeViewModel";
  }
}
