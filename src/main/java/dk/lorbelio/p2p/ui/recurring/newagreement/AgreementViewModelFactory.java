/*
 * Builds the new-agreement confirm view model directly from an agreement id and a pending
 * agreement, with no checks on either argument.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement;

import dk.lorbelio.p2p.service.model.recurring.PendingAgreement;

public final class AgreementViewModelFactory {
  public static SubscriptionsNewAgreementConfirmViewModel createViewModel(String agreementId, PendingAgreement pendingAgreement) {
    return new SubscriptionsNewAgreementConfirmViewModel(agreementId, pendingAgreement);
  }
}
