/*
 * Exposes DeliveryModule.provideMainframeRepository as a static call. The module instance and four
 * dependencies come in, and the MainframeDeliveryDataSource the module builds is returned after
 * ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.online.delivery;

import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.MainframeDeliveryDataSource;
import dk.lorbelio.p2p.feature.online.delivery.service.AddressLookupService;
import dk.lorbelio.p2p.feature.online.delivery.service.AddressService;
import dk.lorbelio.p2p.service.CustomerService;

import kotlinx.coroutines.CoroutineDispatcher;

import provision.ProvisionChecks;

public final class DeliveryMainframeRepositoryProvider {
  public static MainframeDeliveryDataSource provideMainframeRepository(
      DeliveryModule instance, CoroutineDispatcher coroutineScope, CustomerService customerService,
      AddressService addressService, AddressLookupService addressLookupService) {
    // The dispatcher, customer service, address service and lookup service are forwarded unchanged
    // and in this order; the parameter named coroutineScope holds a CoroutineDispatcher.
    return ProvisionChecks.checkNotNullFromProvides(instance.provideMainframeRepository(coroutineScope, customerService, addressService, addressLookupService));
  }
}
