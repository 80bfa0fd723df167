package dk.lorbelio.p2p.feature.generalbeginning;

import app.di.Provider;

import dk.lorbelio.p2p.feature.generalbeginning.service.GeneralBeginningService;

import kotlinx.coroutines.g0_2;

import checks.ResultUnwrapper;

public final class GeneralBeginningServiceModule implements Provider {
  /**
   * Supplies the service built for the given coroutine scope, passed through
   * ResultUnwrapper.unwrap.
   */
  public static GeneralBeginningService provideService(
      final GeneralBeginningProvider generalBeginningProvider,
      g0_2 scope) {
    return ResultUnwrapper.unwrap(generalBeginningProvider.provideGeneralBeginningService(scope));
  }
}
