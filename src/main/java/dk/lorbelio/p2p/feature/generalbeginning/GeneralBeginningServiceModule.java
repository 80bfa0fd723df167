/*
 * Supplies the GeneralBeginningService that the provider builds for the given coroutine
 * dispatcher, passing the provider's result through ResultUnwrapper before returning it.
 */
package dk.lorbelio.p2p.feature.generalbeginning;


import dk.lorbelio.p2p.feature.generalbeginning.service.GeneralBeginningService;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class GeneralBeginningServiceModule {
  public static GeneralBeginningService provideService(
      final GeneralBeginningProvider generalBeginningProvider,
      CoroutineDispatcher scope) {
    return ResultUnwrapper.unwrap(generalBeginningProvider.provideGeneralBeginningService(scope));
  }
}
