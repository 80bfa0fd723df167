/*
 * Returns a fixed string naming EditDeliveryAddressViewModel, which serves as the key provider's
 * value.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit;

public final class EditDeliveryAddressViewModelName {
  public static String viewModelClassName() {
    return "dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressViewModel";
  }
}
