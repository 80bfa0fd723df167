package dk.lorbelio.p2p.feature.online.delivery;

import app.di.Provider;

import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryRepository;
import dk.lorbelio.p2p.feature.online.delivery.service.AddressAutoCompleteService;
import dk.lorbelio.p2p.feature.online.delivery.service.DeliveryApi;
import dk.lorbelio.p2p.helper.RegionConfig;

import kotlinx.coroutines.g0_2;

import provision.ProvisionChecks;

public final class DeliveryRepositoryProvider implements Provider {
  public static DeliveryRepository provideDeliveryRepository(DeliveryModule instance,
      g0_2 coroutineScope, DeliveryApi api,
      AddressAutoCompleteService addressLookupService, RegionConfig countryHelper) {
    // Delegates to the module instance with the arguments in the same order. The RegionConfig
    // arrives under the parameter name countryHelper.
    return ProvisionChecks.checkNotNullFromProvides(instance.provideDeliveryRepository(coroutineScope, api, addressLookupService, countryHelper));
  }
}
