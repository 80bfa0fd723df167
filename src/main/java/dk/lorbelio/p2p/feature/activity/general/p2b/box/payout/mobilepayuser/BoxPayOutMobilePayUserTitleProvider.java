package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser;

public final class BoxPayOutMobilePayUserTitleProvider implements b8.a_2 {
  /**
   * The title is the transaction id read from the fragment.
   */
  public static String provideTitle(BoxPayOutMobilePayUserReceiptFragment fragment) {
    return q4.d_2.e(BoxPayOutMobilePayUserReceiptFragmentKt.getTransactionId(fragment));
  }
}
