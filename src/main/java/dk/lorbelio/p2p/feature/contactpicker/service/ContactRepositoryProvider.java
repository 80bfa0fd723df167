package dk.lorbelio.p2p.feature.contactpicker.service;

import app.di.Provider;
import app.features.FeatureFlags;

import dk.lorbelio.p2p.feature.repository.contact.ContactRepository;
import dk.lorbelio.p2p.service.CustomerService;
import dk.lorbelio.p2p.utils.AppPreferences;
import kotlinx.coroutines.g0_2;
import checks.ResultUnwrapper;

public final class ContactRepositoryProvider implements Provider {
  /**
   * The factory chooses the repository. Every other argument is handed to it unchanged and in the
   * same order, so adding a dependency means changing both signatures.
   */
  public static ContactRepository provideContactRepository(ContactRepositoryFactory factory,
      CustomerService customerService, SuggestedContactsService suggestedContactsService,
      g0_2 cs, AppPreferences preferences, FeatureFlags analytics) {
    return ResultUnwrapper.checkNotNull(factory.resolveRepository(customerService, suggestedContactsService, cs, preferences, analytics));
  }
}
