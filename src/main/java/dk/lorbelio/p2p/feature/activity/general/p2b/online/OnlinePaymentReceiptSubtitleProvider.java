package dk.lorbelio.p2p.feature.activity.general.p2b.online;

public final class OnlinePaymentReceiptSubtitleProvider implements b8.a_2 {
  /**
   * The subtitle is the request id read from the fragment.
   */
  public static String provideSubtitle(OnlinePaymentReceiptFragment fragment) {
    return q4.d_2.e(OnlinePaymentReceiptArgsKt.getRequestId(fragment));
  }
}
