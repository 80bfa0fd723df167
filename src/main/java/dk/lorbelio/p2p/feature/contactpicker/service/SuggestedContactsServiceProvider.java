package dk.lorbelio.p2p.feature.contactpicker.service;

import app.di.Provider;

import kotlinx.coroutines.g0_2;
import checks.ResultUnwrapper;

public final class SuggestedContactsServiceProvider implements Provider {
  /**
   * Only the g0_2 value is forwarded; the factory builds the service from it.
   */
  public static SuggestedContactsService provideSuggestedContactsService(
      ContactRepositoryFactory factory, g0_2 cs) {
    return ResultUnwrapper.checkNotNull(factory.createContactsService(cs));
  }
}
