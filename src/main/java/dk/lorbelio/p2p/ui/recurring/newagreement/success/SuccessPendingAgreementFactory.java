package dk.lorbelio.p2p.ui.recurring.newagreement.success;

import dk.lorbelio.p2p.service.model.recurring.PendingAgreement;

public final class SuccessPendingAgreementFactory implements b8.a_2 {
  /**
   * Supplies the pending agreement read from the success fragment's extras, passed through
   * q4.d_2.e.
   */
  public static PendingAgreement providePendingAgreement(SubscriptionsNewAgreementSuccessFragment fragment) {
    return q4.d_2.e(SubscriptionsNewAgreementSuccessFragmentExtras.getPendingAgreement(fragment));
  }
}
