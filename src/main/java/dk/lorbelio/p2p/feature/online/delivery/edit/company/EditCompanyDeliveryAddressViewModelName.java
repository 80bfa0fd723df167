/*
 * Returns a fixed string naming EditCompanyDeliveryAddressViewModel, which serves as the key
 * provider's value.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.company;

public final class EditCompanyDeliveryAddressViewModelName {
  public static String viewModelClassName() {
    return "dk.lorbelio.p2p.feature.online.delivery.edit.company.EditCompanyDeliveryAddressViewModel";
  }
}
