package dk.lorbelio.p2p.feature.online.delivery.edit;

import app.di.Provider;

import provision.ProvisionChecks;

public final class EditDeliveryAddressViewModelKeyProvider implements Provider {
  public static String provideViewModelKey() {
    // Hands out the literal class name as the view model key.
    return ProvisionChecks.checkNotNullFromProvides(EditDeliveryAddressViewModelName.viewModelClassName());
  }
}
