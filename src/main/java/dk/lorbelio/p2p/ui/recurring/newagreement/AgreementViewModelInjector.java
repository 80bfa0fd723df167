/*
 * Sets the repository field on an existing confirm view model; each call replaces the earlier
 * value, with no checks.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement;

import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository;

public final class AgreementViewModelInjector {
  public static void injectRepository(SubscriptionsNewAgreementConfirmViewModel instance,
      SubscriptionsRepository repository) {
    instance.subscriptionsRepository = repository;
  }
}
