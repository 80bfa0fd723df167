/*
 * Supplies the ShopsNearbyRepository by passing the given ShopsNearbyService to
 * provider.createRepository and the result through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.contactpicker.shopsnearby.repository;

import dk.lorbelio.p2p.feature.contactpicker.shopsnearby.service.ShopsNearbyService;
import checks.ResultUnwrapper;

public final class ShopsNearbyRepositoryFactory {
  public static ShopsNearbyRepository provideShopsNearbyRepository(
      ShopsNearbyRepositoryProvider provider, ShopsNearbyService service) {
    return ResultUnwrapper.checkNotNull(provider.createRepository(service));
  }
}
