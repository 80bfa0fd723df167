/*
 * Supplies the view model key String from EditCompanyDeliveryAddressViewModelName, after
 * ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.company;

import provision.ProvisionChecks;

public final class EditCompanyDeliveryAddressViewModelKeyProvider {
  public static String provideViewModelKey() {
    return ProvisionChecks.checkNotNullFromProvides(EditCompanyDeliveryAddressViewModelName.viewModelClassName());
  }
}
