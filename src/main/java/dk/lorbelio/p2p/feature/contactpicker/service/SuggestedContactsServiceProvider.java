package dk.lorbelio.p2p.feature.contactpicker.service;

import kotlinx.coroutines.CoroutineDispatcher;
import checks.ResultUnwrapper;

public final class SuggestedContactsServiceProvider {
  /**
   * Only the CoroutineDispatcher value is forwarded; the factory builds the service from it.
   */
  public static SuggestedContactsService provideSuggestedContactsService(
      ContactRepositoryFactory factory, CoroutineDispatcher cs) {
    return ResultUnwrapper.checkNotNull(factory.createContactsService(cs));
  }
}
