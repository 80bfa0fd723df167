/*
 * Static provider for HighlightedMenuItemsService. It forwards the coroutine dispatcher and the
 * Intrepid backend to AppProviders and returns what ResultUnwrapper.unwrap yields from the result.
 */
package dk.lorbelio.p2p.ui;

import dk.lorbelio.p2p.feature.service.profile.HighlightedMenuItemsService;
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class ProfileServiceProvider {

  public static HighlightedMenuItemsService provideProfileService(CoroutineDispatcher coroutineScope, IntrepidBackend intrepidBackend) {
    return ResultUnwrapper.unwrap(AppProviders.provideHighlightedMenuService(coroutineScope, intrepidBackend));
  }
}
