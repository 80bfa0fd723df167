package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository;

import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.ShopsNearbyService;
import kotlinx.coroutines.CoroutineDispatcher;
import checks.ResultUnwrapper;

public final class ShopsNearbyServiceProvider {
  /**
   * Builds the service from the CoroutineDispatcher value; the repository provider also acts as the service's
   * factory.
   */
  public static ShopsNearbyService provideShopsNearbyService(
      ShopsNearbyRepositoryProvider provider, CoroutineDispatcher cs) {
    return ResultUnwrapper.checkNotNull(provider.createService(cs));
  }
}
