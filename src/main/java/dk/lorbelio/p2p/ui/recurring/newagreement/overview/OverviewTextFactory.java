package dk.lorbelio.p2p.ui.recurring.newagreement.overview;

public final class OverviewTextFactory implements b8.a_2 {
  /**
   * Supplies the agreement id read from the overview fragment's arguments, passed through
   * q4.d_2.e.
   */
  public static String provideAgreementText(SubscriptionsNewAgreementOverviewFragment fragment) {
    return q4.d_2.e(OverviewArgsKt.getAgreementId(fragment));
  }
}
