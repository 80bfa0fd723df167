package dk.lorbelio.p2p.ui.recurring.newagreement.success;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.service.model.recurring.PendingAgreement;

public final class SuccessPendingAgreementFactory {
  /**
   * Supplies the pending agreement read from the success fragment's extras, passed through
   * ResultUnwrapper.unwrap.
   */
  public static PendingAgreement providePendingAgreement(SubscriptionsNewAgreementSuccessFragment fragment) {
    return ResultUnwrapper.unwrap(SubscriptionsNewAgreementSuccessFragmentExtras.getPendingAgreement(fragment));
  }
}
