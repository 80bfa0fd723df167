/*
 * Returns a fixed string naming RegisterHomeAddressViewModel in this package.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.home;

public final class RegisterHomeAddressViewModelName {
  public static String getViewModelName() {
    return "dk.lorbelio.p2p.feature.online.delivery.registration.home.RegisterHomeAddressViewModel";
  }
}
