/*
 * Gets the LimitsRepository by delegating to LimitsRepositoryProvider.provideRepository. It hands
 * over the coroutine dispatcher, the POS payment service and the full-ID service unchanged, then
 * passes the result through ResultUnwrapper.unwrap before returning it.
 */
package dk.lorbelio.p2p.feature.limits.repository;

import dk.lorbelio.p2p.feature.identification.fullid.service.FullIdService;
import dk.lorbelio.p2p.service.PosPaymentService;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class ProvideLimitsRepositoryFactory {
  public static LimitsRepository provide(LimitsRepositoryProvider repositoryProvider, CoroutineDispatcher coroutines,
      PosPaymentService posPaymentService, FullIdService fullIdService) {
    return ResultUnwrapper.unwrap(repositoryProvider.provideRepository(coroutines, posPaymentService, fullIdService));
  }
}
