/*
 * Builds the ContactRepository by handing the customer service, suggested contacts service,
 * dispatcher, preferences and feature flags to factory.resolveRepository in that order; the
 * factory instance decides how they are combined, and the result goes through
 * ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.contactpicker.service;

import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.repository.contact.ContactRepository;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.utils.AppPreferences;
import kotlinx.coroutines.CoroutineDispatcher;
import checks.ResultUnwrapper;

public final class ContactRepositoryProvider {
  public static ContactRepository provideContactRepository(ContactRepositoryFactory factory,
      CustomerService customerService, SuggestedContactsService suggestedContactsService,
      CoroutineDispatcher cs, AppPreferences preferences, FeatureFlags analytics) {
    return ResultUnwrapper.checkNotNull(factory.resolveRepository(customerService, suggestedContactsService, cs, preferences, analytics));
  }
}
