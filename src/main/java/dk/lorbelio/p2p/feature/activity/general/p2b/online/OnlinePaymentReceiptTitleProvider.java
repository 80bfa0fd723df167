package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlinePaymentReceiptTitleProvider implements b8.a_2 {
  /**
   * The title is the payment id read from the fragment.
   */
  public static String provideTitle(OnlinePaymentReceiptFragment fragment) {
    return q4.d_2.e(OnlinePaymentReceiptArgsKt.getPaymentId(fragment));
  }
}
