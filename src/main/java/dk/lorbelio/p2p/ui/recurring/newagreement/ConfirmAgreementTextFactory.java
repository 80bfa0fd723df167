package dk.lorbelio.p2p.ui.recurring.newagreement;

public final class ConfirmAgreementTextFactory implements b8.a_2 {
  /**
   * Supplies the agreement id read from the confirm fragment's arguments, passed through q4.d_2.e.
   */
  public static String provideAgreementText(SubscriptionsNewAgreementConfirmFragment fragment) {
    return q4.d_2.e(ConfirmArgsKt.getAgreementId(fragment));
  }
}
