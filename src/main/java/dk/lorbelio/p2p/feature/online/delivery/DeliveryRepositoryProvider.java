/*
 * Exposes DeliveryModule.provideDeliveryRepository as a static call. It forwards the dispatcher,
 * DeliveryApi, lookup service and RegionConfig to the given module instance, and returns the
 * DeliveryRepository after ProvisionChecks.checkNotNullFromProvides.
 */
package dk.lorbelio.p2p.feature.online.delivery;

import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository;
import dk.lorbelio.p2p.feature.online.delivery.service.AddressLookupService;
import dk.lorbelio.p2p.feature.online.delivery.service.DeliveryApi;
import dk.lorbelio.p2p.helper.RegionConfig;

import kotlinx.coroutines.CoroutineDispatcher;

import provision.ProvisionChecks;

public final class DeliveryRepositoryProvider {
  public static DeliveryRepository provideDeliveryRepository(DeliveryModule instance,
      CoroutineDispatcher coroutineScope, DeliveryApi api,
      AddressLookupService addressLookupService, RegionConfig countryHelper) {
    // The parameter named coroutineScope is a CoroutineDispatcher, and the RegionConfig arrives as
    // countryHelper.
    return ProvisionChecks.checkNotNullFromProvides(instance.provideDeliveryRepository(coroutineScope, api, addressLookupService, countryHelper));
  }
}
