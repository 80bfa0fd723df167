package dk.lorbelio.p2p.ui.recurring.newagreement;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.service.model.recurring.PendingAgreement;

public final class ConfirmPendingAgreementFactory {
  /**
   * Supplies the pending agreement read from the confirm fragment's arguments, passed through
   * ResultUnwrapper.unwrap.
   */
  public static PendingAgreement providePendingAgreement(SubscriptionsNewAgreementConfirmFragment fragment) {
    return ResultUnwrapper.unwrap(ArgsReader.getPendingAgreement(fragment));
  }
}
