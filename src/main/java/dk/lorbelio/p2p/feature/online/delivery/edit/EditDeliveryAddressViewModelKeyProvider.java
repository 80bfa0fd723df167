/*
 * Supplies the view model key String from EditDeliveryAddressViewModelName, after
 * ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit;

import provision.ProvisionChecks;

public final class EditDeliveryAddressViewModelKeyProvider {
  public static String provideViewModelKey() {
    return ProvisionChecks.checkNotNullFromProvides(EditDeliveryAddressViewModelName.viewModelClassName());
  }
}
