package dk.lorbelio.p2p.feature.subscriptions.service;

import app.di.Provider;

import kotlinx.coroutines.CoroutineScope;

import checks.ResultUnwrapper;

public final class SubscriptionsServiceProvider implements Provider {
  public static SubscriptionsServiceApi createSubscriptionsService(SubscriptionsServiceFactory factory,
      CoroutineScope scope) {
    // The service is resolved through the factory for the given CoroutineScope rather than
    // constructed here.
    return ResultUnwrapper.unwrap(factory.resolveService(scope));
  }

}
