package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository;

import app.di.Provider;

import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.ShopsNearbyService;
import kotlinx.coroutines.g0_2;
import checks.ResultUnwrapper;

public final class ShopsNearbyServiceProvider implements Provider {
  /**
   * Builds the service from the g0_2 value; the repository provider also acts as the service's
   * factory.
   */
  public static ShopsNearbyService provideShopsNearbyService(
      ShopsNearbyRepositoryProvider provider, g0_2 cs) {
    return ResultUnwrapper.checkNotNull(provider.createService(cs));
  }
}
