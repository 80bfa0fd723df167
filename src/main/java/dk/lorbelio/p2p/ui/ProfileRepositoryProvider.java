/*
 * Static provider that builds a ProfileRepository. It passes the feature flags, the
 * highlighted-menu service and the region config to AppProviders, then returns whatever
 * ResultUnwrapper.unwrap yields from that result.
 */
package dk.lorbelio.p2p.ui;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.repository.profile.ProfileRepository;
import dk.lorbelio.p2p.feature.service.profile.HighlightedMenuItemsService;
import dk.lorbelio.p2p.helper.RegionConfig;

import checks.ResultUnwrapper;

public final class ProfileRepositoryProvider {

  public static ProfileRepository provideProfileRepository(FeatureFlags featureFlags, HighlightedMenuItemsService profileService, RegionConfig regionConfig) {
    return ResultUnwrapper.unwrap(AppProviders.provideProfileRepository(featureFlags, profileService, regionConfig));
  }
}
