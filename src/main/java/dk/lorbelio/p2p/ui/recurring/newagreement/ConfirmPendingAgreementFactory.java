package dk.lorbelio.p2p.ui.recurring.newagreement;

import dk.lorbelio.p2p.service.model.recurring.PendingAgreement;

public final class ConfirmPendingAgreementFactory implements b8.a_2 {
  /**
   * Supplies the pending agreement read from the confirm fragment's arguments, passed through
   * q4.d_2.e.
   */
  public static PendingAgreement providePendingAgreement(SubscriptionsNewAgreementConfirmFragment fragment) {
    return q4.d_2.e(ConfirmArgsKt.getPendingAgreement(fragment));
  }
}
