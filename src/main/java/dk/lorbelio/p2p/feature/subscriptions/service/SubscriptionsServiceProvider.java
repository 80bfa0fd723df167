package dk.lorbelio.p2p.feature.subscriptions.service;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class SubscriptionsServiceProvider {
  public static SubscriptionsServiceApi createSubscriptionsService(SubscriptionsServiceFactory factory,
      CoroutineDispatcher ioDispatcher) {
    // The service is resolved through the factory for the given dispatcher rather than
    // constructed here.
    return ResultUnwrapper.unwrap(factory.resolveService(ioDispatcher));
  }

}
