package dk.lorbelio.p2p.ui;

import app.di.Provider;

import dk.lorbelio.p2p.feature.service.profile.HighlightedMenuItemsService;
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend;

import kotlinx.coroutines.g0_2;

import checks.ResultUnwrapper;

public final class ProfileServiceProvider implements Provider {

  /**
   * Gives callers the service itself, unwrapped from the result built from this scope and backend.
   */
  public static HighlightedMenuItemsService provideProfileService(g0_2 coroutineScope, IntrepidBackend intrepidBackend) {
    return ResultUnwrapper.unwrap(AppProvidersKt.createProfileService(coroutineScope, intrepidBackend));
  }
}
