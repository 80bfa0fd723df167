/*
 * Returns a fixed string, the fully qualified name of RegisterDeliveryEmailViewModel in this
 * package.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email;

public final class RegisterDeliveryEmailViewModelName {
  public static String getViewModelName() {
    return "dk.lorbelio.p2p.feature.online.delivery.registration.email.RegisterDeliveryEmailViewModel";
  }
}
