package dk.lorbelio.p2p.feature.online.delivery;

import app.di.Provider;

import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.MainframeDeliveryDataSource;
import dk.lorbelio.p2p.feature.online.delivery.service.AddressAutoCompleteService;
import dk.lorbelio.p2p.feature.online.delivery.service.AddressService;
import dk.lorbelio.p2p.service.CustomerService;

import kotlinx.coroutines.g0_2;

import provision.ProvisionChecks;

public final class DeliveryMainframeRepositoryProvider implements Provider {
  public static MainframeDeliveryDataSource provideMainframeRepository(
      DeliveryModule instance, g0_2 coroutineScope, CustomerService customerService,
      AddressService addressService, AddressAutoCompleteService addressLookupService) {
    // Every argument goes unchanged and in the same order to the given DeliveryModule instance, so
    // the module alone decides how the data source is built.
    return ProvisionChecks.checkNotNullFromProvides(instance.provideMainframeRepository(coroutineScope, customerService, addressService, addressLookupService));
  }
}
